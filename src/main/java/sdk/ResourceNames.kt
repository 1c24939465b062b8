/*
 * Aliases to the module's R classes, so DrawableResources.x is R.drawable.x.
 */
package sdk

// The SDK's drawable and color resources under the names the custom views import.
typealias DrawableResources = R.drawable
typealias ColorResources = R.color
