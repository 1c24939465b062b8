package app.conversation.mutation

import app.model.json.Message
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Behaves the same as HeaderFragmentReader: both hand the reader straight to MessageMapper.parse.
 */
object FragmentReader : (ResponseReader) -> Message {
    override fun invoke(reader: ResponseReader): Message {
        return Message.MessageMapper.parse(reader)
    }
}
