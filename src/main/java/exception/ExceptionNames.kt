package exception

// The name the callers import.

typealias MissingConfigException = errors.MissingConfigException
