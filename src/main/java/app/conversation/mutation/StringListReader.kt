/*
 * Builds a Payload from a required string and an optional list decoded by ErrorEnumReader; a
 * missing list stays null, and a null item throws.
 */
package app.conversation.mutation

import app.conversation.mutation.PushTokenEvent.Payload
import com.apollographql.apollo.api.internal.ResponseReader

object StringListReader : (ResponseReader) -> Payload {
    override fun invoke(reader: ResponseReader): Payload {
        return Payload(
            reader.readString(Payload.FIELDS[0])!!,
            reader.readList(Payload.FIELDS[1], ErrorEnumReader)?.map { it!! }
        )
    }
}
