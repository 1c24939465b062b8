/*
 * Builds a DisableNotificationsMutation.Payload from a ResponseReader. Because the object
 * implements the reader function type, it can be passed wherever a (ResponseReader) -> Payload
 * function is expected, and the option kinds that OptionKindReader reads are copied into a new
 * ArrayList.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.internal.ResponseReader

object DisableNotificationsPayloadReader : (ResponseReader) -> DisableNotificationsMutation.Payload {

    /**
     * Same rules as PageListReader: the first field is required, a null list passes through as
     * null, and a null element throws NullPointerException.
     */
    override fun invoke(reader: ResponseReader): DisableNotificationsMutation.Payload =
        DisableNotificationsMutation.Payload(reader.readString(DisableNotificationsMutation.Payload.FIELDS[0])!!,
            reader.readList(DisableNotificationsMutation.Payload.FIELDS[1], OptionKindReader)?.mapTo(ArrayList<Any?>()) { optionKind ->
                optionKind!!
            })
}
