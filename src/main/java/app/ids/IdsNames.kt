/*
 * Makes the id generator type available under the app.ids package name.
 */
package app.ids

typealias IdGenerator = ids.IdGenerator
