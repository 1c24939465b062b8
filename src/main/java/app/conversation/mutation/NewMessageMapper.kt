package app.conversation.mutation

import app.model.json.Message
import com.apollographql.apollo.api.internal.ResponseReader

object  NewMessageMapper  : (ResponseReader) -> NewMessageSubscription.NewMessage {

        /**
         * The fragment result is cast to Message, so MessageMapper2 must return a Message. A null
         * __typename or fragment throws at !!.
         */
        override fun invoke(reader:ResponseReader ):NewMessageSubscription.NewMessage {
            return NewMessageSubscription.NewMessage(
                __typename= reader.readString(NewMessageSubscription.NewMessage.RESPONSE_FIELDS[0])!!,
                fragments = reader.readFragment(NewMessageSubscription.NewMessage.Fragments.RESPONSE_FIELDS[0], MessageMapper2)!!.let { NewMessageSubscription.NewMessage.Fragments(it as Message)
                }

            )
        }
    }
