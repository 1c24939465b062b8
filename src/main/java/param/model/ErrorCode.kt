/*
 * With UNKNOWN__ as its only constant, callers cannot branch on particular errors.
 */
package param.model

/**
 * The errors a mutation's payload lists. This client knows none of their values, so each
 * one reads as UNKNOWN__.
 */
enum class ErrorCode(val rawValue: String) {
    UNKNOWN__("UNKNOWN__")
}
