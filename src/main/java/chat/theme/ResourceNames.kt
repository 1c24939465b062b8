/*
 * Pure aliases: naming LayoutResources is the same as naming R.layout.
 */
package chat.theme

// The SDK's layout and view id resources under the names the custom views import.
typealias LayoutResources = R.layout
typealias ViewIdResources = R.id
