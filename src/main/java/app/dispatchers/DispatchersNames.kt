/*
 * Makes the dispatchers provider available under this package name too.
 */
package app.dispatchers

typealias DispatchersProvider = dispatchers.DispatchersProvider
