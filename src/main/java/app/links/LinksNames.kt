/*
 * Makes the URL click notifier type available under the app.links package.
 */
package app.links

typealias UrlClickNotifier = events.UrlClickNotifier
