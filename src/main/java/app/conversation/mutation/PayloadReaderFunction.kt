package app.conversation.mutation

import app.model.json.Message

object PayloadReaderFunction : (j9.n_2) -> Message {
  /**
   * Wraps Message.parse as a function value, so it can be passed where a reader callback is
   * expected.
   */
  override fun invoke(reader: j9.n_2): Message = Message.parse(reader)
}
