/*
 * Builds a SignInResult from the two strings at RESPONSE_FIELDS[0] and [1]; if either is null, !!
 * throws.
 */
package app.conversation.mutation

import app.conversation.mutation.SignInMutation.SignInResult
import com.apollographql.apollo.api.internal.ResponseReader

object PairStringReader : (ResponseReader) -> SignInResult {
    override fun invoke(reader: ResponseReader): SignInResult {
        return SignInResult(reader.readString(SignInResult.RESPONSE_FIELDS[0])!!, reader.readString(SignInResult.RESPONSE_FIELDS[1])!!)
    }
}
