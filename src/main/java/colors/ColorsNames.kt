/*
 * Re-exports app.colors.ColorsProvider under the colors package.
 */
package colors

typealias ColorsProvider = app.colors.ColorsProvider
