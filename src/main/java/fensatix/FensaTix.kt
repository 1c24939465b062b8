/*
 * Reports throwables to crash reporting once enabled and keeps each passed object in a weak set
 * that isTracked can query. Until enable is called, reportCrash does nothing and tracks nothing.
 * Tracking happens whatever the remote config says; only logging and report submission depend on
 * it.
 */
package fensatix

import android.os.Handler
import android.os.Looper
import config.RemoteConfig
import crashreport.CrashLogger
import crashreport.CrashReporter
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {

    private var enabled: Boolean = false

    /**
     * Backed by a WeakHashMap, so entries vanish once their objects are garbage collected and
     * membership uses equals and hashCode; the synchronized wrapper lets threads add and query at
     * the same time.
     */
    private val trackedObjects: MutableSet<Any> =
        Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun reportCrash(throwable: Throwable?, syntheticObject: Any) {
        if (!enabled) return

        trackedObjects += syntheticObject

        if (RemoteConfig.isCrashReportingEnabled()) {
            CrashLogger.log(throwable)

            val report = CrashReporter.CrashReporterFactory.create(
                throwable,
                CrashReporter.CrashSource.FensaTix
            )

            report.submit()
        }

        rethrowOnMainThread(throwable)
    }

    @JvmStatic
    fun isTracked(obj: Any): Boolean = obj in trackedObjects

    // Rethrowing on the main thread is switched off.
    @JvmStatic
    fun isActive(): Boolean {
        return false
    }

    @JvmStatic
    fun rethrowOnMainThread(throwable: Throwable?) {
        if (isActive()) {
            // Posting defers the throw to the main looper instead of the calling thread.
            Handler(Looper.getMainLooper()).post {
                throw RuntimeException(throwable)
            }
        }
    }
}
