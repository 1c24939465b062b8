/*
 * Writes a throwable to the Android error log. CrashLogger does it at once, while a CrashReporter
 * from the nested factory keeps the throwable and its CrashSource and logs both only when submit
 * is called.
 */
package crashreport

import android.util.Log

object CrashLogger {
    fun log(throwable: Throwable?) {
        Log.e("CrashLogger", "Crash caught", throwable)
    }
}

/**
 * One crash report, built by [CrashReporterFactory] and sent with [submit].
 */
class CrashReporter private constructor(private val throwable: Throwable?, private val source: CrashSource) {

    enum class CrashSource { FensaTix }

    fun submit() {
        Log.e("CrashReporter", "Crash report from $source", throwable)
    }

    object CrashReporterFactory {
        fun create(throwable: Throwable?, source: CrashSource): CrashReporter = CrashReporter(throwable, source)
    }
}
