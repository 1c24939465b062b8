/*
 * Both are aliases of the dispatchers package types, so either name refers to the same classes.
 */
package app.util.dispatchersprovider

// The names ServiceLocator imports, for the classes that do the work.

internal typealias DefaultDispatchersProvider = dispatchers.DefaultDispatchersProvider
internal typealias DispatchersProvider = dispatchers.DispatchersProvider
