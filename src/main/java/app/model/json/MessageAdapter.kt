/*
 * Reads one Message.Button4: a required typename, then the default, url and call fragments from
 * fields 1 to 3, parsed by AttachmentAdapter, LinkAdapter and FileInfoAdapter. Each fragment is
 * nullable. ConversationDataAdapter reaches this object through the Button4Reader alias for each
 * entry of its button list.
 */
package app.model.json

import com.apollographql.apollo.api.internal.ResponseReader

internal object MessageAdapter : (ResponseReader) -> Message.Button4 {
    override fun invoke(reader: ResponseReader): Message.Button4 = reader.run {
        val __typename = readString(Message.Button4.fields[0])!!
        val asActionButtonDefault =
            readFragment<Message.AsActionButtonDefault3>(Message.Button4.fields[1], AttachmentAdapter)
        val asActionButtonUrl =
            readFragment<Message.AsActionButtonUrl3>(Message.Button4.fields[2], LinkAdapter)
        val asActionButtonCall =
            readFragment<Message.AsActionButtonCall3>(Message.Button4.fields[3], FileInfoAdapter)
        Message.Button4(
            typename = __typename,
            asActionButtonDefault3 = asActionButtonDefault,
            asActionButtonUrl3 = asActionButtonUrl,
            asActionButtonCall3 = asActionButtonCall
        )
    }
}

// The name ConversationDataAdapter reads each Button4 by.
internal typealias Button4Reader = MessageAdapter
