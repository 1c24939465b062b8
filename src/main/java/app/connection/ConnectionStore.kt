package app.connection

/**
 * Built by the service locator; holds nothing yet.
 */
internal class ConnectionStore
