/*
 * Two known values plus the UNKNOWN__ fallback; each rawValue equals its name.
 */
package param.model

/**
 * How long an announcement is shown. Values this client does not know read as UNKNOWN__.
 */
enum class Visibility(val rawValue: String) {
    TEMPORARY("TEMPORARY"),
    LIVE_CHAT("LIVE_CHAT"),
    UNKNOWN__("UNKNOWN__")
}
