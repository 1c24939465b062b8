/*
 * Aliases that gather two providers, from app.colors and from strings, under one package.
 */
package providers

typealias ColorsProvider = app.colors.ColorsProvider
typealias StringsProvider = strings.StringsProvider
