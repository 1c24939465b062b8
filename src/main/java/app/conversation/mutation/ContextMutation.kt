/*
 * Defines the "context" GraphQL mutation, which sends two required strings, conversationId and
 * contextId, and expects one non-null string back. Variables reach the request both as a map and
 * through ContextVariablesMarshaller, and both read this data class's properties.
 * ContextMutationParser turns the response into Data, which can be written back through its
 * marshaller using the same field definition.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.Mutation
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

data class ContextMutation(
    val conversationId: String,
    val contextId: String
) : DefaultMutation<ContextMutation.Data, ContextMutation.Data, Operation.Variables> {
    override fun operationId(): String = "2eebc8b7947b5c311e3072b318f54976d746ed3c8ff9004cd30d5f1ed1193333"

    override fun queryDocument(): String = DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ContextMutationParser()

    override fun composeRequestBody(autoPersist: Boolean, withoutAutoPersist: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersist, withoutAutoPersist, scalarTypeAdapters)

    override fun wrapData(data: Data?) = data

    override fun variables(): Operation.Variables = variables

    /**
     * Created once per instance from the constructor values; the transient marker keeps it out of
     * JVM serialization.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        override fun marshaller() = ContextVariablesMarshaller(this@ContextMutation)

        // Both values are required non-null strings, so the map always holds both keys, unlike an
        // optional Input that may be left out.
        override fun valueMap(): Map<String, Any?> = mapOf(
            "conversationId" to conversationId,
            "contextId" to contextId
        )
    }

    /**
     * Holds the string the server returns for the context field; the marshaller writes it back
     * under the same field definition.
     */
    data class Data(
        val context: String
    ): Operation.Data {
        override fun marshaller() = ResponseFieldMarshaller.invoke { it.writeString(FIELDS[0], context) }

        companion object {
            /**
             * The single field takes two arguments bound to the conversationId and contextId
             * variables. Those names must match DOCUMENT and the variable writers, and the false
             * marks the field as required.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("context", "context",
                    mapOf(
                        "conversationId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "conversationId"
                        ),
                        "contextId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "contextId"
                        )
                    ), false, null)
            )
        }
    }

    internal class ContextMutationParser : ResponseFieldMapper<Data> {
        /**
         * Reads the one string field; a null result makes !! throw a NullPointerException instead
         * of building Data.
         */
        override fun map(responseReader: ResponseReader) =
            responseReader.let { reader ->
                Data(
                    reader.readString(Data.FIELDS[0])!!
                )
            }
    }

    /**
     * Writes the same two keys as valueMap, and the two must stay in step.
     */
    internal class ContextVariablesMarshaller(private val mutation: ContextMutation) : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeString("conversationId", mutation.conversationId)
            writer.writeString("contextId", mutation.contextId)
        }
    }

    companion object {
        /**
         * ${'$'} yields a literal dollar sign in the raw string; the document has no selection set
         * because context returns a scalar.
         */
        val DOCUMENT: String =
            QueryDocumentMinifier.minify(
                """
        |mutation context(${'$'}conversationId: String!, ${'$'}contextId: String!) {
        |  context(conversationId: ${'$'}conversationId, contextId: ${'$'}contextId)
        |}
        """.trimMargin()
            )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "context"
        }
    }
}
