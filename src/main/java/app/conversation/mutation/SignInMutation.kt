/*
 * Describes the SignIn GraphQL mutation, which sends six variables and returns a payload that may
 * hold a token result, a list of error strings, or both. appId is a constant getter rather than a
 * constructor value, yet it appears as a variable in QUERY_DOCUMENT and as an argument in
 * SignInData.FIELDS. OperationRequestBodyComposer builds requests from this object, with
 * AuthVariables supplying the variables. SignInMutationParser maps responses into SignInData,
 * SignInPayload and SignInResult, whose marshallers write the same fields back out.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import okio.ByteString
import param.model.AuthType

/**
 * authToken and password default to Input.absent(), matching the nullable String declarations in
 * QUERY_DOCUMENT; the generated equals compares only the five constructor properties, and appId
 * never varies.
 */
data class SignInMutation(val instanceId: String,
                          val authorId: String,
                          val authType: AuthType,
                          val authToken: Input<String> = Input.absent(),
                          val password: Input<String> = Input.absent()) : DefaultMutation<SignInMutation.SignInData, SignInMutation.SignInData, Operation.Variables> {
    /**
     * A computed getter with no backing field, so the value is the same for every instance and is
     * never a constructor argument.
     */
    val appId: String
        get() = "YOUR_APP_ID"

    override fun operationId(): String {
        return "e3f6695a81933f89956ff5d35d9a1a5734c4ea14c14cdb9894747ebb886eb600"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun responseFieldMapper(): ResponseFieldMapper<SignInData> {
        return SignInMutationParser()
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * SignInData is both the data type and the wrapped type, so the input is returned unchanged,
     * null included.
     */
    override fun wrapData(data: SignInData?): SignInData? {
        return data
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    // appId is fixed, yet it takes part in hashCode and toString like the other properties
    override fun hashCode(): Int {
        // Folds the six hashes in a fixed order, multiplying the running result by 31 before each
        // addition; with an appId hash a and an instanceId hash b, the second step gives a*31 + b.
        // Int arithmetic wraps on overflow.
        var result = appId.hashCode()
        result = result * 31 + instanceId.hashCode()
        result = result * 31 + authorId.hashCode()
        result = result * 31 + authType.hashCode()
        result = result * 31 + authToken.hashCode()
        result = result * 31 + password.hashCode()
        return result
    }

    /**
     * Lists appId first, then the constructor properties in order; the two Input values print
     * through the toString of Input.
     */
    override fun toString(): String {
        return "SignInMutation(appId=$appId, instanceId=$instanceId, authorId=$authorId, authType=$authType, authToken=$authToken, password=$password)"
    }

    @Transient
    private val variables: Operation.Variables = AuthVariables(this)

    data class SignInData(val signin: SignInPayload) : Operation.Data {
        override fun marshaller() = ResponseFieldMarshaller.invoke { it.writeObject(FIELDS[0], signin.marshaller()) }

        override fun toString(): String {
            return "Data(signin=$signin)"
        }

        companion object {
            /**
             * Each of the six signin arguments, appId included, is bound to the variable of the
             * same name; the false flag marks signin as required, matching the !! in
             * SignInMutationParser.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("signin", "signin", mapOf<String, Any>(
                            "instanceId" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "instanceId"),
                            "appId" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "appId"),
                            "authorId" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "authorId"),
                            "authType" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "authType"),
                            "authToken" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "authToken"),
                            "password" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "password")
                    ), false, null)
            )
        }
    }

    /**
     * result and errors are both nullable, and FIELDS marks both as optional, so a payload may
     * carry either one, both or neither.
     */
    data class SignInPayload(val __typename: String,
                             val result: SignInResult?,
                             val errors: List<String?>?) {
        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], __typename)
            // A null result yields a null marshaller for the result field.
            writer.writeObject(FIELDS[1], result?.marshaller())
            // The list writer receives errors as it is; when errors is null the lambda does
            // nothing, and otherwise each element, null or not, goes to writeString.
            writer.writeList(FIELDS[2], errors) { values, items -> values?.forEach { items.writeString(it) } }
        }

        override fun toString(): String {
            return "Signin(__typename=$__typename, result=$result, errors=$errors)"
        }

        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("result", "result", null, true, null),
                    ResponseField.forList("errors", "errors", null, true, null)
            )
        }
    }

    data class SignInResult(val __typename: String,
                            val token: String) {
        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], token)
        }

        override fun toString(): String {
            return "Result(__typename=$__typename, token=$token)"
        }

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("token", "token", null, false, null))
        }

    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "SignIn"
            }
        }
        /**
         * ${"$"} yields a literal dollar sign inside the raw string; appId, instanceId, authorId
         * and authType are declared as required, while authToken and password are optional
         * Strings.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
      mutation SignIn(${"$"}appId: String!, ${"$"}instanceId: String!, ${"$"}authorId: String!, ${"$"}authType: AuthType!, ${"$"}authToken: String, ${"$"}password: String) {
        signin(instanceId: ${"$"}instanceId, appId: ${"$"}appId, authorId: ${"$"}authorId, authType: ${"$"}authType, authToken: ${"$"}authToken, password: ${"$"}password) {
          __typename
          result {
            __typename
            token
          }
          errors
        }
      }
    """.trimIndent())
    }
}
