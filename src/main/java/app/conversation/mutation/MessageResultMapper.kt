/*
 * Reads a MessagesQuery.MessageEdge: the type name from field 0, then the node from field 1
 * through MessageMapper; a null value for either throws at !!.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.internal.ResponseReader

object  MessageResultMapper  : (ResponseReader) -> MessagesQuery.MessageEdge {

        override fun invoke(reader:ResponseReader ):MessagesQuery.MessageEdge {
            return MessagesQuery.MessageEdge(
                typeName= reader.readString(MessagesQuery.MessageEdge.RESPONSE_FIELDS[0])!!,
                node = reader.readObject(MessagesQuery.MessageEdge.RESPONSE_FIELDS[1], MessageMapper)!!

            )
        }
    }
