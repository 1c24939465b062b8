package app.conversation.mutation

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Passes Signup's three fields positionally in selections order. A null in any of them throws
 * NullPointerException.
 */
object NamedStringsMapper : (ResponseReader) -> SignUpMutation.Signup {
    override fun invoke(reader: ResponseReader) = SignUpMutation.Signup(
        reader.readString(SignUpMutation.Signup.selections[0])!!,
        reader.readString(SignUpMutation.Signup.selections[1])!!,
        reader.readString(SignUpMutation.Signup.selections[2])!!,
    )
}
