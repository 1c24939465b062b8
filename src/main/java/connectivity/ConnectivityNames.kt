package connectivity

// The name SubscriptionManagerImpl imports.

typealias InternetConnectionStatusChecker = app.network.InternetConnectionStatusChecker
