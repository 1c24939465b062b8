/*
 * Defines a GraphQL mutation that sends a preview text for one conversation and reads back the
 * single string the server returns. The two constructor values feed both the variables map and
 * UpdateMessagePreviewVariablesMarshaller. The Apollo composer uses these to write the request
 * body, alongside the operation id and, when asked, QUERY_DOCUMENT. The response goes through
 * UpdateMessagePreviewResponseMapper into UpdateMessagePreviewData, whose marshaller can write it
 * back out.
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

data class UpdateMessagePreviewMutation(
    val conversationId: String,
    val previewText: String
) : DefaultMutation<UpdateMessagePreviewMutation.UpdateMessagePreviewData, UpdateMessagePreviewMutation.UpdateMessagePreviewData, Operation.Variables> {

    @Transient
    val variables: Operation.Variables =
        object : Operation.Variables() {

            // A LinkedHashMap keeps conversationId before previewText, the same order in which the
            // marshaller writes them.
            override fun valueMap(): Map<String, Any?> =
                LinkedHashMap<String, Any?>().apply {
                    this["conversationId"] = conversationId
                    this["previewText"] = previewText
                }

            // Returns a new marshaller over the enclosing mutation on each call, so it writes the
            // same two values that valueMap holds.
            override fun marshaller(): InputFieldMarshaller =
                UpdateMessagePreviewVariablesMarshaller(this@UpdateMessagePreviewMutation)
        }

    /**
     * Fixed operation identifier, included by the composer when autoPersistQueries is true.
     */
    override fun operationId(): String =
        "702cea7b15555bddc22b56ac566d403ec4e434d1aa527d48a001020e0f40c812"

    override fun responseFieldMapper(): ResponseFieldMapper<UpdateMessagePreviewMutation.UpdateMessagePreviewData> =
        UpdateMessagePreviewMutation.UpdateMessagePreviewResponseMapper()

    override fun queryDocument(): String =
        UpdateMessagePreviewMutation.QUERY_DOCUMENT

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun variables(): Operation.Variables =
        variables

    override fun name(): OperationName =
        UpdateMessagePreviewMutation.OPERATION_NAME

    /**
     * Returns the parsed data unchanged, including null.
     */
    override fun wrapData(data: UpdateMessagePreviewMutation.UpdateMessagePreviewData?): UpdateMessagePreviewMutation.UpdateMessagePreviewData? =
        data

    data class UpdateMessagePreviewData(
        val updateMessagePreview: String
    ) : Operation.Data {

        override fun marshaller() = ResponseFieldMarshaller.invoke { it.writeString(RESPONSE_FIELDS[0], updateMessagePreview) }

        override fun toString(): String =
            "Data(updateMessagePreview=$updateMessagePreview)"

        companion object {

            /**
             * A non-optional string field whose two arguments are bound to the variables of the
             * same names in QUERY_DOCUMENT.
             */
            val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forString("updateMessagePreview",
                    "updateMessagePreview",
                    mapOf("conversationId" to mapOf("kind" to "Variable",
                        "variableName" to "conversationId"), "previewText" to mapOf("kind" to "Variable",
                        "variableName" to "previewText")),
                    false,
                    null))
        }
    }

    class UpdateMessagePreviewResponseMapper : ResponseFieldMapper<UpdateMessagePreviewMutation.UpdateMessagePreviewData> {

        /**
         * The !! makes a null updateMessagePreview fail with a NullPointerException instead of
         * yielding data.
         */
        override fun map(responseReader: ResponseReader): UpdateMessagePreviewMutation.UpdateMessagePreviewData =
            UpdateMessagePreviewData(updateMessagePreview = responseReader.readString(UpdateMessagePreviewMutation.UpdateMessagePreviewData.RESPONSE_FIELDS[0])!!)
    }

    class UpdateMessagePreviewVariablesMarshaller(
        private val mutation: UpdateMessagePreviewMutation
    ) : InputFieldMarshaller {

        /**
         * Both values are non-null Strings, matching the String! types declared in QUERY_DOCUMENT.
         */
        override fun marshal(writer: InputFieldWriter) {
            writer.writeString("conversationId",
                mutation.conversationId)
            writer.writeString("previewText",
                mutation.previewText)
        }
    }

    companion object {

        /**
         * The escaped dollar signs stop Kotlin string templates, so the GraphQL variable names
         * reach the minifier as written.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation UpdateMessagePreview(\$conversationId: String!, \$previewText: String!) {\n" +
                "  updateMessagePreview(conversationId: \$conversationId, previewText: \$previewText)\n" +
                "}")

        val OPERATION_NAME: OperationName =
            object : OperationName {

                // Must match the operation name in QUERY_DOCUMENT.
                override fun name(): String =
                    "UpdateMessagePreview"
            }
    }
}
