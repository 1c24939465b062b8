/*
 * Builds a MessagesQuery.MessageNode from a reader: the type name comes from the node's first
 * response field, then the Message fragment is read by MessageMapper2 and wrapped in Fragments.
 */
package app.conversation.mutation

import app.model.json.Message
import com.apollographql.apollo.api.internal.ResponseReader

object  MessageMapper  : (ResponseReader) -> MessagesQuery.MessageNode {

        override fun invoke(reader:ResponseReader ):MessagesQuery.MessageNode {
            // A null type name or fragment throws at !!.
            return MessagesQuery.MessageNode(
                typeName= reader.readString(MessagesQuery.MessageNode.RESPONSE_FIELDS[0])!!,
                fragments = reader.readFragment(MessagesQuery.MessageNode.Fragments.RESPONSE_FIELDS[0], MessageMapper2)!!.let { MessagesQuery.MessageNode.Fragments(it as Message)
                }

            )
        }
    }
