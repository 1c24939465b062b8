/*
 * Lets a list item be read as one Button3 object, handing the object itself to
 * ConversationAdapter.
 */
package app.model.json

import com.apollographql.apollo.api.internal.ResponseReader

internal object ConversationWrapperAdapter : (ResponseReader.ListItemReader) -> Message.Button3 {
    override fun invoke(reader: ResponseReader.ListItemReader): Message.Button3 = reader.run {
        readObject<Message.Button3>(ConversationAdapter)
    }
}
