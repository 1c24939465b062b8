/*
 * Describes the GraphQL mutation delivered, which sends a Long time and a conversation id and gets
 * back one non-null string. DeliveredVariables reads the two inputs from this instance, and
 * composeRequestBody hands the whole operation to OperationRequestBodyComposer.
 * DeliveredDataMapper reads the single field in Data.FIELDS into Data, and Data.marshaller writes
 * it back out through the same field.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

/**
 * Only time and conversationId are constructor properties, so equals, hashCode and copy compare
 * and copy just those two; the variables field is built anew for each instance.
 */
data class DeliveredMutation(
    val time: Long,
    val conversationId: String
) : DefaultMutation<DeliveredMutation.Data, DeliveredMutation.Data, Operation.Variables> {

    /**
     * A fixed identifier for this operation that does not depend on time or conversationId.
     */
    override fun operationId() = "ecd017b7201b73b936fb373ea613ca6aca164fed35be2627d5fba73a6f84072a"

    override fun queryDocument() = QUERY_DOCUMENT

    /**
     * Data is passed through unwrapped, which is why the data and wrapped type parameters are both
     * Data.
     */
    override fun wrapData(data: Data?) = data

    override fun name(): OperationName = OPERATION_NAME

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )
    }

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper() = DeliveredDataMapper()

    /**
     * Initialised during construction, after time and conversationId are already set. It keeps a
     * reference to this mutation and reads the inputs only when asked. Transient keeps the field
     * out of Java serialization.
     */
    @Transient
    private val variables = DeliveredVariables(this)

    data class Data(val delivered: String) : Operation.Data {
        // Writes delivered through FIELDS[0], the reverse of DeliveredDataMapper.
        override fun marshaller() = ResponseFieldMarshaller.invoke { it.writeString(FIELDS[0], delivered) }

        companion object {
            /**
             * A single required string field, named delivered both as the response key and as the
             * schema field, with no conditions. Its two arguments refer to the variables time and
             * conversationId by the same names that DeliveredVariables uses as keys.
             */
            val FIELDS = arrayOf<ResponseField>(
                ResponseField.forString(
                    "delivered",
                    "delivered",
                    mapOf(
                        "time" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "time"
                        ),
                        "conversationId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "conversationId"
                        )
                    ),
                    false,
                    null
                )
            )
        }
    }

    class DeliveredDataMapper : ResponseFieldMapper<Data> {
        /**
         * A null or missing delivered value fails at !! with a NullPointerException.
         */
        override fun map(reader: ResponseReader) = Data(reader.readString(Data.FIELDS[0])!!)
    }

    companion object {

        /**
         * Minified once, when the companion initialises; $time is declared Long!, matching the
         * LONG custom scalar used when the variables are written.
         */
        private val QUERY_DOCUMENT =
            QueryDocumentMinifier.minify("mutation delivered(\$time: Long!, \$conversationId: String!) {\n" + "  delivered(time: \$time, conversationId: \$conversationId)\n" + "}")

        /**
         * Same name as the operation declared in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME = object : OperationName {
            override fun name() = "delivered"
        }
    }
}
