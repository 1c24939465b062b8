/*
 * AspectRatio, declared after the enum, is an alias of Ratio, so both names denote this same enum.
 */
package param.model

/**
 * The image ratio of a carousel's cards. Values this client does not know read as UNKNOWN__.
 */
enum class Ratio(val rawValue: String) {
    HORIZONTAL("HORIZONTAL"),
    VERTICAL("VERTICAL"),
    SQUARE("SQUARE"),
    UNKNOWN__("UNKNOWN__")
}

typealias AspectRatio = Ratio
