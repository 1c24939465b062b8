package app.error

// The name the callers import.

typealias MissingConfigException = errors.MissingConfigException
