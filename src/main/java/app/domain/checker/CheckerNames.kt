/*
 * Points the three connectivity and permission checker names at the app.network interfaces that
 * declare them.
 */
package app.domain.checker

// The names ServiceLocator imports, for the classes that do the work.

internal typealias InternetConnectionStatusChecker = app.network.InternetConnectionStatusChecker
internal typealias PermissionsChecker = app.network.PermissionsChecker
internal typealias WebSocketConnectionStatusChecker = app.network.WebSocketConnectionStatusChecker
