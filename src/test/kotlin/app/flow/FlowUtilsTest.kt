/*
 * Checks two flow helpers under runTest's virtual time: debounce, which thins a flow of quick
 * items, and collectFlow, which reports progress around collecting a flow.
 */
package app.flow

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The flow helpers that the chat's message list and observers run on.
 */
@RunWith(RobolectricTestRunner::class)
class FlowUtilsTest {

    @Test
    fun debounceSendsTheLastItemOfAFlowThatEndsDuringItsPause() = runTest {
        val items = flow {
            emit(1)
            delay(100)
            emit(2)
            delay(100)
            emit(3)
        }
        // Items come 100 ms apart, and 2 is dropped. 3 is still sent even though the flow ends
        // right after it.
        assertEquals(listOf(1, 3), items.debounce().toList())
    }

    @Test
    fun collectFlowEndsTheProgressOfAFlowWithNoItemOrOneThatFailsToStart() = runTest {
        val progress = mutableListOf<Boolean>()
        collectFlow(this, { emptyFlow<Int>() }, onProgressChanged = { progress += it })
        collectFlow<Int>(this, { error("no flow") }, onProgressChanged = { progress += it })
        // Runs the work collectFlow started in the test scope, so both progress pairs are recorded
        // before the check.
        advanceUntilIdle()
        // Each call reports true, then false, both for an empty flow and for a flow factory that
        // throws.
        assertEquals(listOf(true, false, true, false), progress)
    }
}
