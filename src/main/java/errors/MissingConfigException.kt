package errors

/**
 * Thrown when a call needs a stored value (configuration, chat host, session) that is not there.
 */
class MissingConfigException : Exception()
