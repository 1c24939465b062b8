package checkers

// The names the first commit's callers import.

typealias InternetConnectionStatusChecker = app.network.InternetConnectionStatusChecker
typealias PermissionsChecker = app.network.PermissionsChecker
