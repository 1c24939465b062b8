/*
 * Builds the SignUp mutation from one instanceId and reads back an optional signup object holding
 * __typename, userId and password. The instanceId feeds both the variables object and the equality
 * and hash methods. composeRequestBody passes the operation to OperationRequestBodyComposer, which
 * gathers the name, variables, document and id through the overrides. Responses flow through
 * DataMapper into Data and Signup, whose marshallers write fields in the order of their selections
 * arrays.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

/**
 * Sign up as a new user using an instance
 */
class SignUpMutation(val instanceId: String) : DefaultMutation<SignUpMutation.Data, SignUpMutation.Data, Operation.Variables> {

    class DataMapper : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            // The result of NamedStringsMapper is cast to Signup? rather than asserted non-null. A
            // null signup is therefore accepted, matching its optional selection, while an object
            // of another type throws ClassCastException.
            return Data(reader.readObject(Data.selections[0], NamedStringsMapper) as Signup?)
        }
    }

    /**
     * Transient field, skipped by Java serialization. instanceId is read each time the map or the
     * marshaller is used, and linkedMapOf keeps insertion order.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // variable values by name
        override fun valueMap(): Map<String, Any?> = linkedMapOf("instanceId" to instanceId)

        // writes the variables into the request
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeString("instanceId", instanceId)
            }
        }
    }


    /**
     * Shared companion OperationName, reporting SignUp.
     */
    override fun name(): OperationName = operationName

    // operation id
    override fun operationId(): String = operationId

    // query document
    override fun queryDocument(): String = document

    // response data mapper
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    // wraps the response data
    override fun wrapData(data: SignUpMutation.Data?): SignUpMutation.Data? = data

    // variables of this operation
    override fun variables(): Operation.Variables = variables

    // request body of this operation
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Hash and equality rest on instanceId alone, so two mutations for the same instance compare
     * equal and hash alike.
     */
    override fun hashCode(): Int = instanceId.hashCode()

    override fun toString(): String = "SignUpMutation(instanceId=$instanceId)"

    override fun equals(other: Any?): Boolean = other is SignUpMutation && this.instanceId == other.instanceId

    data class Signup(val __typename: String, val userId: String, val password: String) {
        /**
         * Writes __typename, userId and password at selection indices 0 to 2, in that order; all
         * three are declared non-null in selections.
         */
        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(selections[0], __typename)
            writer.writeString(selections[1], userId)
            writer.writeString(selections[2], password)
        }

        companion object {
            val selections: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("userId", "userId", null, false, null),
                    ResponseField.forString("password", "password", null, false, null)
            )
        }
    }

    data class Data(val signup: Signup?) : Operation.Data {
        /**
         * Through the safe call, a null signup becomes a null object write, so Data round-trips
         * the optional field.
         */
        override fun marshaller() = ResponseFieldMarshaller.invoke { it.writeObject(selections[0], signup?.marshaller()) }

        companion object {
            /**
             * The signup argument is bound to the instanceId operation variable through kind
             * Variable, and the true marks the field optional.
             */
            val selections: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("signup", "signup", mapOf("instanceId" to mapOf("kind" to "Variable", "variableName" to "instanceId")), true, null)
            )
        }
    }

    companion object {
        /**
         * Minified once on companion setup and returned by queryDocument(). It selects only the
         * three fields that Signup holds.
         */
        private val document: String = QueryDocumentMinifier.minify("mutation SignUp(\$instanceId: String!) {\n  signup(instanceId: \$instanceId) {\n    __typename\n    userId\n    password\n  }\n}")

        private val operationId: String = "da2316d69dc246fb1de369798fae82e1434a58fb831173d60488982627308970"

        private val operationName: OperationName = object : OperationName {
            override fun name(): String = "SignUp"
        }
    }
}
