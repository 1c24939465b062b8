/*
 * Maps each ChatError to its configured text and queues that text on the toast channel.
 */
package app.chat

import chat.model.ChatError
import kotlinx.coroutines.channels.Channel
import strings.StringsProvider

/**
 * Shows an error to the user: its message goes out as a toast.
 */
internal class ChatErrorHandler(
    private val toastEvents: Channel<String>,
    private val stringsProvider: StringsProvider,
) {
    fun handle(error: ChatError) {
        val strings = stringsProvider.strings()
        // trySend never suspends: with the channel full or closed the text is dropped and handle
        // still returns normally.
        toastEvents.trySend(
            when (error) {
                // The when is exhaustive, so a new ChatError constant will not compile until it
                // gets a text here.
                ChatError.COULD_NOT_OPEN_FILE_ERROR -> strings.couldNotOpenFileErrorMessage
                ChatError.COULD_NOT_OPEN_WEB_BROWSER_ERROR -> strings.couldNotOpenWebBrowserErrorMessage
                ChatError.UNEXPECTED_ERROR -> strings.unexpectedErrorMessage
            }
        )
    }
}
