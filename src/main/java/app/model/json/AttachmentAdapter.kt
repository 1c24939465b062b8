/*
 * Builds a Message.AsActionButtonDefault3 from a response reader: fields 0, 1 and 2 give typename,
 * caption and buttonId, and a null in any of them throws through the !! checks.
 */
package app.model.json

import com.apollographql.apollo.api.internal.ResponseReader

internal object AttachmentAdapter : (ResponseReader) -> Message.AsActionButtonDefault3 {
    override fun invoke(reader: ResponseReader): Message.AsActionButtonDefault3 = reader.run {
        val __typename = readString(Message.AsActionButtonDefault3.fields[0])!!
        val label = readString(Message.AsActionButtonDefault3.fields[1])!!
        val postbackData = readString(Message.AsActionButtonDefault3.fields[2])!!
        Message.AsActionButtonDefault3(
            typename = __typename,
            caption = label,
            buttonId = postbackData
        )
    }
}
