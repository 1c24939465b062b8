package app.config

// The name the callers import.

typealias MissingConfigException = errors.MissingConfigException
