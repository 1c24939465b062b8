/*
 * Broadcasts global notifications through a shared flow from createDropOldestFlow, exposed as
 * notifications; send uses tryEmit, so it never suspends.
 */
package app.notify

import app.flow.createDropOldestFlow
import chat.model.GlobalNotification
import kotlinx.coroutines.flow.MutableSharedFlow

internal class NotificationHub : NotificationSink {
    
    private val flow: MutableSharedFlow<GlobalNotification> = createDropOldestFlow()
    
    override val notifications: MutableSharedFlow<GlobalNotification> = flow
    
    override fun send(globalNotification: GlobalNotification) {
        flow.tryEmit(globalNotification)
    }
}
