/*
 * Holds a shared flow of notices and a send method; show simply forwards to send, and Notifier
 * names the same interface.
 */
package app.notify

import chat.model.GlobalNotification
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The notices the chat screen shows, such as a lost or restored connection.
 */
internal interface NotificationSink {
    val notifications: MutableSharedFlow<GlobalNotification>

    fun send(globalNotification: GlobalNotification)

    fun show(globalNotification: GlobalNotification) = send(globalNotification)
}

internal typealias Notifier = NotificationSink
