package app.conversation.mutation

import app.model.json.Message

object MessageReader {
    /**
     * A function value that hands the given reader to Message.MessageMapper.parse.
     */
    val instance = { reader: j9.n_2 -> Message.MessageMapper.parse(reader) }
}
