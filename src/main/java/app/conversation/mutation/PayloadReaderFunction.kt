package app.conversation.mutation

import app.model.json.Message
import com.apollographql.apollo.api.internal.ResponseReader

object PayloadReaderFunction : (ResponseReader) -> Message {
  /**
   * Wraps MessageMapper.parse as a function value, so it can be passed where a reader callback is
   * expected.
   */
  override fun invoke(reader: ResponseReader): Message = Message.MessageMapper.parse(reader)
}
