/*
 * Builds a Message.Button: field 0 gives typename, field 1 caption and field 2 buttonId, and a
 * null in any of them throws.
 */
package app.model.json

import com.apollographql.apollo.api.internal.ResponseReader

internal object ParticipantAdapter : (ResponseReader) -> Message.Button {
    override fun invoke(reader: ResponseReader): Message.Button = reader.run {
        val __typename = readString(Message.Button.fields[0])!!
        val type = readString(Message.Button.fields[1])!!
        val mediaType = readString(Message.Button.fields[2])!!
        Message.Button(typename = __typename, caption = type, buttonId = mediaType)
    }
}
