/*
 * Builds a Message.AsActionButtonUrl3 from a response reader: fields 0, 1 and 2 supply typename,
 * caption and url, and a null in any of them throws.
 */
package app.model.json

import com.apollographql.apollo.api.internal.ResponseReader

internal object LinkAdapter : (ResponseReader) -> Message.AsActionButtonUrl3 {
    override fun invoke(reader: ResponseReader): Message.AsActionButtonUrl3 = reader.run {
        val __typename = readString(Message.AsActionButtonUrl3.fields[0])!!
        val label = readString(Message.AsActionButtonUrl3.fields[1])!!
        val url = readString(Message.AsActionButtonUrl3.fields[2])!!
        Message.AsActionButtonUrl3(
            typename = __typename,
            caption = label,
            url = url
        )
    }
}
