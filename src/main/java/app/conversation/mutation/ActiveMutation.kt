/*
 * Defines the "active" GraphQL mutation, which sends a required conversation id and an optional
 * tabActivity flag. The response is an object with __typename and an optional list of error codes.
 * composeRequestBody hands the whole operation, with its variables and document, to
 * OperationRequestBodyComposer. ActiveMutationParser reads the "active" object through
 * ActiveErrorsReader. Data and Active write themselves back through marshallers that use the same
 * FIELDS arrays, so reading and writing share the index order of those arrays.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.Input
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
import param.model.ErrorCode

data class ActiveMutation(
    val conversationId: String,
    val tabActivity: Input<Boolean>
) : DefaultMutation<ActiveMutation.Data, ActiveMutation.Data, Operation.Variables> {
    override fun operationId(): String = "058baa98cbdda539e2f93db60ac53ce69f4d7f19b4a3c398eee78d5a305c82a0"

    override fun queryDocument(): String = DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ActiveMutationParser()

    override fun composeRequestBody(autoPersist: Boolean, withoutAutoPersist: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersist, withoutAutoPersist, scalarTypeAdapters)

    override fun wrapData(data: Data?) = data

    override fun variables(): Operation.Variables = variables

    /**
     * Built once per instance and tied to it through this@ActiveMutation. The transient marker
     * keeps it out of JVM serialization. As a body property it plays no part in the data class's
     * equals or hashCode.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // The marshaller reads the mutation's fields directly, not valueMap, so a new variable has
        // to be added in both places.
        override fun marshaller() = ActiveVariablesMarshaller(this@ActiveMutation)

        // tabActivity is only sent when it was set
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["conversationId"] = conversationId
            // A defined Input whose value is null still adds the key with null, so the server gets
            // an explicit null; an undefined Input leaves the key out.
            if (tabActivity.defined) {
                this["tabActivity"] = tabActivity.value
            }
        }
    }

    data class Active(
        val __typename: String,
        val errors: List<ErrorCode>?
    ) {
        /**
         * Writes each error code as its rawValue string; when errors is null, the item lambda does
         * nothing.
         */
        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeList(FIELDS[1], errors) { values, items -> values?.forEach { items.writeString(it.rawValue) } }
        }

        companion object {
            /**
             * Index 0 is the required __typename and index 1 the optional errors list;
             * ActiveErrorsReader reads by these same indices.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("errors", "errors", null, true, null)
            )
        }
    }

    data class Data(
        val active: Active
    ): Operation.Data {
        override fun marshaller() = ResponseFieldMarshaller.invoke { it.writeObject(FIELDS[0], active.marshaller()) }

        companion object {
            /**
             * Binds the field's two arguments to variables of the same names; these must match the
             * valueMap keys and DOCUMENT.
             */
            val FIELDS = arrayOf(
                ResponseField.forObject("active", "active",
                    mapOf(
                        "conversationId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "conversationId"
                        ),
                        "tabActivity" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "tabActivity"
                        )
                    ), false, null)
            )
        }
    }

    internal class ActiveVariablesMarshaller(private val mutation: ActiveMutation) : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeString("conversationId", mutation.conversationId)
            if (mutation.tabActivity.defined) { writer.writeBoolean("tabActivity", mutation.tabActivity.value as Boolean?) }
        }
    }

    internal class ActiveMutationParser : ResponseFieldMapper<Data> {
        /**
         * A null "active" object makes !! throw, matching its non-optional field definition.
         */
        override fun map(responseReader: ResponseReader) =
            responseReader.let { reader ->
                Data(
                    reader.readObject(Data.FIELDS[0], ActiveErrorsReader)!!
                )
            }
    }

    companion object {
        /**
         * ${'$'} puts a literal dollar sign into the raw string; tabActivity is declared without !
         * so it may be omitted or null.
         */
        val DOCUMENT: String =
            QueryDocumentMinifier.minify(
                """
        |mutation active(${'$'}conversationId: String!, ${'$'}tabActivity: Boolean) {
        |  active(conversationId: ${'$'}conversationId, tabActivity: ${'$'}tabActivity) {
        |    __typename
        |    errors
        |  }
        |}
        """.trimMargin()
            )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "active"
        }
    }
}
