/*
 * Parses one MetadataMutation.Payload: a required string from FIELDS[0], then a list from
 * FIELDS[1] whose items ButtonKindReader reads.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.internal.ResponseReader

object PageListReader :
    (ResponseReader) -> MetadataMutation.Payload {

    /**
     * The !! throws on a null string or a null item; a null list yields null.
     */
    override fun invoke(reader: ResponseReader): MetadataMutation.Payload =
        MetadataMutation.Payload(reader.readString(MetadataMutation.Payload.FIELDS[0])!!,
            reader.readList(MetadataMutation.Payload.FIELDS[1], ButtonKindReader)?.mapTo(ArrayList<Any?>()) { buttonKind ->
                buttonKind!!
            })
}
