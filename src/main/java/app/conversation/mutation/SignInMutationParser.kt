/*
 * Builds SignInData by reading the required signin object with SignInReader; the !! throws if the
 * response carries no signin value.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SignInMutationParser : ResponseFieldMapper<SignInMutation.SignInData> {
    override fun map(responseReader: ResponseReader): SignInMutation.SignInData {
        return SignInMutation.SignInData(
                signin = responseReader.readObject(SignInMutation.SignInData.FIELDS[0], SignInReader)!!
        )
    }
}
