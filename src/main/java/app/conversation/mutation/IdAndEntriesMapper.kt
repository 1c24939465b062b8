/*
 * Reads an Inactive object: a required string at selections[0] and a list of ErrorCode values at
 * selections[1].
 */
package app.conversation.mutation

import com.apollographql.apollo.api.internal.ResponseReader

object IdAndEntriesMapper : (ResponseReader) -> InactiveMutation.Inactive {

    override fun invoke(reader: ResponseReader): InactiveMutation.Inactive {

        // A null list stays null, but any null element inside it throws at it!!; EnumValueMapper
        // converts each element.
        return InactiveMutation.Inactive(
            reader.readString(InactiveMutation.Inactive.selections[0])!!,
            reader.readList(InactiveMutation.Inactive.selections[1], EnumValueMapper)?.map { it!! }
        )
    }
}
