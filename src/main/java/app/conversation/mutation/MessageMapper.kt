package app.conversation.mutation

import app.model.json.Message
import com.apollographql.apollo.api.internal.ResponseReader

object  MessageMapper  : (ResponseReader) -> MessagesQuery.MessageNode {

        /**
         * Builds a MessageNode from its __typename and Message fragment. A null field throws at
         * !!, and a fragment that is not a Message throws ClassCastException.
         */
        override fun invoke(reader:ResponseReader ):MessagesQuery.MessageNode {
            return MessagesQuery.MessageNode(
                __typename= reader.readString(MessagesQuery.MessageNode.RESPONSE_FIELDS[0])!!,
                fragments = reader.readFragment(MessagesQuery.MessageNode.MessageNodeFragments.RESPONSE_FIELDS[0], MessageReader.instance)!!.let { MessagesQuery.MessageNode.MessageNodeFragments(it as Message)
                }

            )
        }
    }
