package exception

// The name the first commit's callers import.

typealias MissingConfigException = errors.MissingConfigException
