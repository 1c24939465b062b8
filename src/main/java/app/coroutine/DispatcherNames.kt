package app.coroutine

// The name the first commit's callers import.

typealias DispatchersProvider = dispatchers.DispatchersProvider
