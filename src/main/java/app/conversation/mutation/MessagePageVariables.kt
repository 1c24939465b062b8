/*
 * Gives a MessagesQuery's conversation id, offset and page size as a value map and as a request
 * writer, reading them from the query on each call.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import param.model.CustomType

class MessagePageVariables(private val source: MessagesQuery) : Operation.Variables() {
    override fun marshaller() =
        MessagePageVariablesWriter(source)

    /**
     * Builds a fresh map on each call, with the three keys conversationId, offset and
     * entriesPerPage.
     */
    override fun valueMap(): Map<String, Any?> {
        val valueMapBuilder = mutableMapOf<String, Any?>()
        valueMapBuilder["conversationId"] = source.conversationId
        valueMapBuilder["offset"] = source.offset
        valueMapBuilder["entriesPerPage"] = source.entriesPerPage
        return valueMapBuilder
    }

    class MessagePageVariablesWriter(private val source: MessagesQuery) : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeString("conversationId", source.conversationId)
            // offset goes through the CustomType.LONG adapter, while entriesPerPage is written as
            // a plain Int.
            writer.writeCustom("offset", CustomType.LONG, source.offset)
            writer.writeInt("entriesPerPage", source.entriesPerPage)
        }

    }
}
