/*
 * Each rawValue equals its constant's name, and UNKNOWN__ is the fallback constant.
 */
package param.model

/**
 * How SignIn authenticates the author: with a JWT or with sign-up credentials.
 */
enum class AuthType(val rawValue: String) {
    JWT("JWT"),
    CREDENTIALS("CREDENTIALS"),
    UNKNOWN__("UNKNOWN__")
}
