/*
 * ChatProcessor is only another name for app.chat3.ChatController, not a new type.
 */
package app.processor

internal typealias ChatProcessor = app.chat3.ChatController
