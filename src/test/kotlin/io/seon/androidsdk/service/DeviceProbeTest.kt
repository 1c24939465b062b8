/*
 * Exercises three device helpers under Robolectric. It checks the brightness calculator's curve
 * and its maximum, and a TimedCollector subclass whose phases each sleep 20 ms, so their recorded
 * durations have a known lower bound. It also checks the native loaders, which fail here with
 * UnsatisfiedLinkError.
 */
package io.seon.androidsdk.service

import android.content.Context
import android.os.PowerManager
import logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceProbeTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun normalizesBrightnessAndReadsTheMaximumFromPowerManager() {
        val calculator = BrightnessCalculator()
        // HLG curve: half the range is perceived at about 0.8716; out-of-range values clamp.
        assertEquals(0.8716, calculator.getNormalizedBrightness(0.5f, 0f, 1f), 1e-4)
        // Example: 2 on a 0 to 1 range lies above the top and gives exactly 1, and -1 gives
        // exactly 0.
        assertEquals(1.0, calculator.getNormalizedBrightness(2f, 0f, 1f), 0.0)
        assertEquals(0.0, calculator.getNormalizedBrightness(-1f, 0f, 1f), 0.0)

        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // The expected maximum is read from the same PowerManager, so the test assumes no fixed
        // device value.
        assertEquals(powerManager.maximumScreenBrightnessSetting.toFloat(),
            calculator.getMaxScreenBrightness(context, Logger.forClass(javaClass)), 0f)
    }

    @Test
    fun timesEachPhaseAndTurnsFailuresIntoNull() {
        val probe = SleepingProbe()
        probe.bootstrap(context)
        // runExperimental hands back the map that collect returns.
        assertEquals(mapOf("collected" to true), probe.runExperimental())
        probe.scan()

        @Suppress("UNCHECKED_CAST")
        val timings = probe.results["SleepingProbe"] as Map<String, Long>
        assertEquals(setOf("bootstrap", "experimental", "scan"), timings.keys)
        // Every phase sleeps 20, so 20 is a lower bound for each recorded duration.
        assertTrue(timings.values.all { it >= 20 })
        assertEquals("value", probe.runSafely { "value" })
        // runSafely returns the block's value, and null instead of passing on an exception.
        assertNull(probe.runSafely { throw IllegalStateException("probe failed") })
    }

    @Test
    fun nativeLibrariesAreLoadedThroughSystemLoadLibraryUntilOneSucceeds() {
        // The libraries are not packaged here, so every attempt fails and the next call tries again.
        repeat(2) {
            val seon = runCatching { JNIHandler.loadLibrary(context) }.exceptionOrNull()
            // The error message must name the library that failed, seon here and natdet below.
            assertTrue(seon is UnsatisfiedLinkError && "seon" in seon.message!!)
            val natdet = runCatching { NativeDetector.loadLibrary(context) }.exceptionOrNull()
            assertTrue(natdet is UnsatisfiedLinkError && "natdet" in natdet.message!!)
        }
    }

    /**
     * Each phase only sleeps, which gives the timing checks a known minimum.
     */
    private class SleepingProbe : TimedCollector() {
        override fun initialize(context: Context) = Thread.sleep(20)
        override fun collect(): Map<*, *> = mapOf("collected" to true).also { Thread.sleep(20) }
        override fun collectScan(): Map<*, *> = emptyMap<Any, Any>().also { Thread.sleep(20) }
    }
}
