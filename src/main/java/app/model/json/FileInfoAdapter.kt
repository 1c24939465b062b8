/*
 * Builds a Message.AsActionButtonCall3 from a response reader: fields 0, 1 and 2 supply typename,
 * caption and phone number, and a null in any of them throws.
 */
package app.model.json

import com.apollographql.apollo.api.internal.ResponseReader

internal object FileInfoAdapter : (ResponseReader) -> Message.AsActionButtonCall3 {
    override fun invoke(reader: ResponseReader): Message.AsActionButtonCall3 = reader.run {
        val __typename = readString(Message.AsActionButtonCall3.fields[0])!!
        val label = readString(Message.AsActionButtonCall3.fields[1])!!
        val phoneNumber = readString(Message.AsActionButtonCall3.fields[2])!!
        Message.AsActionButtonCall3(
            typename = __typename,
            caption = label,
            phoneNumber = phoneNumber
        )
    }
}
