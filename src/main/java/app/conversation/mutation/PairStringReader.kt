package app.conversation.mutation

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Both fields are required; a missing value for either throws instead of returning null.
 */
object PairStringReader : (ResponseReader) -> SignInResult {
    override fun invoke(reader: ResponseReader): SignInResult {
        return SignInResult(reader.readString(SignInResult.FIELDS[0])!!, reader.readString(SignInResult.FIELDS[1])!!)
    }
}
