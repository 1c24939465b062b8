/*
 * Builds an Active from a response object: __typename must be non-null, the errors list may be
 * absent, and any null entry in it throws.
 */
package app.conversation.mutation

import app.conversation.mutation.ActiveMutation.Active
import com.apollographql.apollo.api.internal.ResponseReader

object ActiveErrorsReader : (ResponseReader) -> Active {
    override fun invoke(reader: ResponseReader): Active {
        return Active(
            reader.readString(Active.FIELDS[0])!!,
            reader.readList(Active.FIELDS[1], ErrorEnumReader)?.map { it!! }
        )
    }
}
