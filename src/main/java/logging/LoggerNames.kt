package logging

// The names the first commit's callers import.

internal typealias AppLogger = chat.theme.PriledexLogger
internal typealias ChatLogger = chat.theme.PriledexLogger
