package defaults

// The names the first commit's callers import.

typealias DefaultColorsProvider = provider.DefaultColorsProvider
typealias DefaultStringsProvider = provider.DefaultStringsProvider
