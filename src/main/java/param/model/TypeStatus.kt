/*
 * Each rawValue equals its constant's name, WIP and OUT_OF_ORDER included.
 */
package param.model

/**
 * The status of the chat widget. Values this client does not know read as UNKNOWN__.
 */
enum class TypeStatus(val rawValue: String) {
    ACTIVE("ACTIVE"),
    WIP("WIP"),
    OUT_OF_ORDER("OUT_OF_ORDER"),
    UNKNOWN__("UNKNOWN__")
}
