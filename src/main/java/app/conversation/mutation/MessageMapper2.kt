/*
 * Wraps Message.MessageMapper.parse as a function value so it can be passed to readFragment.
 */
package app.conversation.mutation

import app.model.json.Message
import com.apollographql.apollo.api.internal.ResponseReader

object MessageMapper2 : (ResponseReader) -> Message {
    override fun invoke(reader: ResponseReader): Message = Message.MessageMapper.parse(reader)
}
