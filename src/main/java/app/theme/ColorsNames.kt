/*
 * ColorsProvider here is the same type as app.colors.ColorsProvider.
 */
package app.theme

typealias ColorsProvider = app.colors.ColorsProvider
