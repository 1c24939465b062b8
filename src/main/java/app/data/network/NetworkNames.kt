package app.data.network

// The names ServiceLocator imports, for the classes that do the work.

internal typealias NetworkUtils = network.NetworkUtils
