/*
 * Two aliases into the provider package, so each name here denotes the very same interface.
 */
package defaults

// The names the callers import.

typealias DefaultColorsProvider = provider.DefaultColorsProvider
typealias DefaultStringsProvider = provider.DefaultStringsProvider
