/*
 * Gives a coroutine scope whose context, a SupervisorJob plus the given dispatcher, is replaced by
 * reset. Reads and resets take the same lock, so they never interleave.
 */
package app.flow

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Thread safe helper holder for coroutine scope that needs to be reset regular.
 */
class LockedScope constructor(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : CoroutineScope {

    private val lock = ReentrantLock()

    @Volatile
    private var context: CoroutineContext = newContext()

    fun reset() {
        lock.withLock {
            // Cancelling first stops every coroutine launched under the old job; coroutines
            // launched later attach to the fresh one.
            context.cancel()
            context = newContext()
        }
    }

    /**
     * With a SupervisorJob, one failing child does not cancel its siblings or the scope.
     */
    fun newContext(): CoroutineContext {
        return SupervisorJob() + dispatcher
    }

    override val coroutineContext: CoroutineContext
        get() = lock.withLock {
            context
        }
}
