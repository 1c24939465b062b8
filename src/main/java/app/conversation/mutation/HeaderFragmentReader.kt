/*
 * Parses a Message by handing the given reader unchanged to MessageMapper.parse.
 */
package app.conversation.mutation

import app.model.json.Message
import com.apollographql.apollo.api.internal.ResponseReader

object HeaderFragmentReader : (ResponseReader) -> Message {
    override fun invoke(reader: ResponseReader): Message {
        return Message.MessageMapper.parse(reader)
    }
}
