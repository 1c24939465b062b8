/*
 * Builds a Message.AsVideoTemplate from the typename, the url in field 1 and a list of buttons,
 * each read as an object by MessageAdapter.
 */
package app.model.json

import com.apollographql.apollo.api.internal.ResponseReader

internal object ConversationDataAdapter : (ResponseReader) -> Message.AsVideoTemplate {
    override fun invoke(reader: ResponseReader): Message.AsVideoTemplate = reader.run {
        val __typename = readString(Message.AsVideoTemplate.fields[0])!!
        val thumbnailUrl = readString(Message.AsVideoTemplate.fields[1])!!
        val thumbnail = readList<Message.Button4>(Message.AsVideoTemplate.fields[2]) { reader ->
            reader.readObject<Message.Button4>(Button4Reader)
        }

        // A null list or a null entry throws; two listed buttons give two Button4 values, in the
        // same order.
        Message.AsVideoTemplate(
            typename = __typename,
            url = thumbnailUrl,
            buttons = thumbnail!!.map { it!! }
        )
    }
}
