/*
 * Holds process-wide flags.
 */
package config

/**
 * Flags set from the remote configuration. Each is off until a value arrives.
 */
object RemoteConfig {
    /**
     * Volatile makes a write on one thread visible to readers on other threads.
     */
    @Volatile
    var crashReportingEnabled: Boolean = false

    fun isCrashReportingEnabled(): Boolean = crashReportingEnabled
}
