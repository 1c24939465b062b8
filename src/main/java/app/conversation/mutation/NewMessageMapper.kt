package app.conversation.mutation

import app.model.json.Message
import com.apollographql.apollo.api.internal.ResponseReader

object  NewMessageMapper  : (ResponseReader) -> NewMessageSubscription.NewMessage {

        /**
         * The fragment result is cast to Message, so FragmentReader must return a Message. A null
         * __typename or fragment throws at !!.
         */
        override fun invoke(reader:ResponseReader ):NewMessageSubscription.NewMessage {
            return NewMessageSubscription.NewMessage(
                __typename= reader.readString(NewMessageSubscription.NewMessage.RESPONSE_FIELDS[0])!!,
                fragments = reader.readFragment(NewMessageSubscription.NewMessage.Fragments.RESPONSE_FIELDS[0], FragmentReader)!!.let { NewMessageSubscription.NewMessage.Fragments(it as Message)
                }

            )
        }
    }
