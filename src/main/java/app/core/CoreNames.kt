/*
 * Gives the chat logger class a shorter name inside this module.
 */
package app.core

internal typealias ChatLogger = chat.theme.PriledexLogger
