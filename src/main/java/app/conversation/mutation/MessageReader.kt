/*
 * Exposes a function value that parses a Message from a ResponseReader through
 * Message.MessageMapper.
 */
package app.conversation.mutation

import app.model.json.Message
import com.apollographql.apollo.api.internal.ResponseReader

object MessageReader {
    val instance = { reader: ResponseReader -> Message.MessageMapper.parse(reader) }
}
