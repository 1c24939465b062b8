package chat.error

// The name the callers import.

typealias MissingDataException = errors.MissingConfigException
