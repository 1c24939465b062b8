/*
 * Reads one item of the messages edges list by passing its nested object to MessageResultMapper,
 * in the shape a list item reader needs.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.internal.ResponseReader

object MessageEdgeItemReader : (ResponseReader.ListItemReader) -> MessagesQuery.MessageEdge {
    override fun invoke(reader: ResponseReader.ListItemReader): MessagesQuery.MessageEdge {
        // Fails if the nested object is null or is not a Node.
        return reader.readObject(MessageResultMapper)
    }
}
