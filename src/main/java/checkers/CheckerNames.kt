/*
 * Re-exports two app.network checkers under the checkers package.
 */
package checkers

// The names the callers import.

typealias InternetConnectionStatusChecker = app.network.InternetConnectionStatusChecker
typealias PermissionsChecker = app.network.PermissionsChecker
