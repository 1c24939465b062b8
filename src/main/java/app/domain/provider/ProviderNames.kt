/*
 * Points the colors and strings provider names at the types behind them.
 */
package app.domain.provider

// The names ServiceLocator imports, for the classes that do the work.

internal typealias ColorsProvider = app.colors.ColorsProvider
internal typealias StringsProvider = strings.StringsProvider
