/*
 * Re-exports three app.network checkers under app.status; they are aliases, not new types.
 */
package app.status

// The names the callers import.

typealias InternetConnectionStatusChecker = app.network.InternetConnectionStatusChecker
typealias PermissionsChecker = app.network.PermissionsChecker
typealias WebSocketConnectionStatusChecker = app.network.WebSocketConnectionStatusChecker
