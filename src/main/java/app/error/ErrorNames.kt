package app.error

// The name the first commit's callers import.

typealias MissingConfigException = errors.MissingConfigException
