/*
 * Supplies a SignInMutation's variables in two forms: a map from valueMap, and writes into an
 * InputFieldWriter from AuthVariablesMarshaller. Both read the source mutation's properties each
 * time they are called. appId, instanceId, authorId and authType go in unconditionally, and a key
 * added to one form needs adding to the other.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class AuthVariables(val source: SignInMutation) : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = AuthVariablesMarshaller(source)

    // authToken and password are only sent when they were set
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        this["appId"] = source.appId
        this["instanceId"] = source.instanceId
        this["authorId"] = source.authorId
        this["authType"] = source.authType
        if (source.authToken.defined) {
            this["authToken"] = source.authToken.value
        }
        if (source.password.defined) {
            this["password"] = source.password.value
        }
    }

    internal class AuthVariablesMarshaller(private val source: SignInMutation) : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeString("appId", source.appId)
            writer.writeString("instanceId", source.instanceId)
            writer.writeString("authorId", source.authorId)
            // The marshaller writes authType's rawValue string, while valueMap stores the authType
            // value itself.
            writer.writeString("authType", source.authType.rawValue)
            // A defined Input with a null value still writes the key, with null.
            if (source.authToken.defined) { writer.writeString("authToken", source.authToken.value as String?) }
            if (source.password.defined) { writer.writeString("password", source.password.value as String?) }
        }
    }
}
