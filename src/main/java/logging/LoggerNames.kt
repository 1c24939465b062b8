/*
 * Two internal aliases for one logger type, so AppLogger and ChatLogger are interchangeable.
 */
package logging

// The names the callers import.

internal typealias AppLogger = chat.theme.PriledexLogger
internal typealias ChatLogger = chat.theme.PriledexLogger
