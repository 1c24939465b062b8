/*
 * Builds a SignInMutation.SignInPayload from a ResponseReader in FIELDS order, reading the result
 * object with PairStringReader and the errors as a list of plain strings.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.internal.ResponseReader

object SignInReader : (ResponseReader) -> SignInMutation.SignInPayload {
    /**
     * Only __typename is required; result and errors may each be absent and stay null.
     */
    override fun invoke(reader: ResponseReader): SignInMutation.SignInPayload {
        return SignInMutation.SignInPayload(
            reader.readString(SignInMutation.SignInPayload.FIELDS[0])!!,
            reader.readObject(SignInMutation.SignInPayload.FIELDS[1], PairStringReader),
            reader.readList(SignInMutation.SignInPayload.FIELDS[2]) { it.readString() }
        )
    }
}
