package chat.error

// The name the first commit's callers import.

typealias MissingDataException = errors.MissingConfigException
