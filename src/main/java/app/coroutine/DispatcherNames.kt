package app.coroutine

// The name the callers import.

typealias DispatchersProvider = dispatchers.DispatchersProvider
