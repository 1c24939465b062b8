/*
 * Builds a SendReferral from a required string field and a Fragments wrapper. The wrapper's one
 * argument is read through readFragment with MessageMapper2, and a null at either step makes !!
 * throw.
 */
package app.conversation.mutation

import app.conversation.mutation.SendReferralMutation.SendReferral
import com.apollographql.apollo.api.internal.ResponseReader

object WrapperObjectReader : (ResponseReader) -> SendReferral {
    override fun invoke(reader: ResponseReader): SendReferral {
        return SendReferral(
            reader.readString(SendReferral.RESPONSE_FIELDS[0])!!,
            SendReferral.Fragments(
                reader.readFragment(SendReferral.Fragments.RESPONSE_FIELDS[0], MessageMapper2)!!
            )
        )
    }
}
