/*
 * Reads one page of messages as a MessagesQuery.MessageConnection: its typename, its next value
 * and its list of edges, with each edge read as a nested object by MessageResultMapper.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

object MessageConnectionReader : (ResponseReader) -> MessagesQuery.MessageConnection {

    /**
     * next goes through the Long scalar's adapter and may be null; a null __typename or edges list
     * throws at !!, while null edges inside the list are kept.
     */
    override fun invoke(reader: ResponseReader): MessagesQuery.MessageConnection {
        // Fields are read in RESPONSE_FIELDS order. Casting field 1 to CustomTypeField throws
        // ClassCastException if that field is declared as another kind.
        return MessagesQuery.MessageConnection(
            typeName = reader.readString(MessagesQuery.MessageConnection.RESPONSE_FIELDS[0])!!,
            next = reader.readCustomType<Any>(MessagesQuery.MessageConnection.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
            edges = reader.readList(MessagesQuery.MessageConnection.RESPONSE_FIELDS[2]) { it.readObject(MessageResultMapper) }!!
        )
    }
}
