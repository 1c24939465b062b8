/*
 * Describes the Inactive mutation, which sends one conversationId and gets back an object with its
 * __typename and an optional errors list. The constructor argument feeds the variables object,
 * which both lists the value by name and writes it into the request. composeRequestBody hands the
 * whole operation to OperationRequestBodyComposer, which pulls the name, variables, document and
 * id through the overrides below. Responses come back through DataMapper into Data and Inactive,
 * whose marshallers write the same fields in the order of their selections arrays.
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
import param.model.ErrorCode

class InactiveMutation(val conversationId: String) : DefaultMutation<InactiveMutation.Data, InactiveMutation.Data, Operation.Variables> {

    class DataMapper : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            // Reads the single inactive field with IdAndEntriesMapper. The !! makes a null result
            // throw NullPointerException instead of building a Data without a payload, matching
            // the field being declared non-optional.
            return Data(reader.readObject(Data.selections[0], IdAndEntriesMapper)!!)
        }
    }

    /**
     * Marked transient, so the backing field is skipped by Java serialization. The map and the
     * marshaller both read conversationId at call time, and linkedMapOf keeps insertion order.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // variable values by name
        override fun valueMap(): Map<String, Any?> = linkedMapOf("conversationId" to conversationId)

        // writes the variables into the request
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeString("conversationId", conversationId)
            }
        }
    }


    /**
     * Returns the shared companion OperationName, so every instance reports Inactive.
     */
    override fun name(): OperationName = operationName

    // operation id
    override fun operationId(): String = operationId

    // query document
    override fun queryDocument(): String = document

    // response data mapper
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    // wraps the response data
    override fun wrapData(data: Data?): Data? = data

    // variables of this operation
    override fun variables(): Operation.Variables = variables

    // request body of this operation
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Hash and equality both use conversationId alone, so two instances for the same conversation
     * are interchangeable as map or set keys.
     */
    override fun hashCode(): Int = conversationId.hashCode()

    override fun toString(): String = "InactiveMutation(conversationId=$conversationId)"

    override fun equals(other: Any?): Boolean = other is InactiveMutation && this.conversationId == other.conversationId

    data class Inactive(val __typename: String, val errors: List<*>?) {
        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(selections[0], __typename)
            // Each errors element is cast to ErrorCode and written as its rawValue. A null list
            // writes nothing through the safe call, and an element of any other type throws
            // ClassCastException.
            writer.writeList(selections[1], errors) { values, items -> values?.forEach { items.writeString((it as ErrorCode).rawValue) } }
        }

        companion object {
            val selections: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("errors", "errors", null, true, null)
            )
        }
    }

    data class Data(val inactive: Inactive) : Operation.Data {
        override fun marshaller() = ResponseFieldMarshaller.invoke { it.writeObject(selections[0], inactive.marshaller()) }

        companion object {
            /**
             * The inactive argument is not a literal: the kind Variable entry binds it to the
             * operation variable conversationId, and the false marks the field non-optional.
             */
            val selections: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("inactive", "inactive", mapOf("conversationId" to mapOf("kind" to "Variable", "variableName" to "conversationId")), false, null)
            )
        }
    }

    companion object {
        /**
         * Minified once when the companion is set up; this is the text returned by
         * queryDocument().
         */
        private val document: String = QueryDocumentMinifier.minify("mutation Inactive(\$conversationId: String!) {\n  inactive(conversationId: \$conversationId) {\n    __typename\n    errors\n  }\n}")

        private val operationId: String = "62292aa47f3b1f09458bb33338dad855384f53779e8decf3ee163200935f9fd8"

        private val operationName: OperationName = object : OperationName {
            override fun name(): String = "Inactive"
        }
    }
}
