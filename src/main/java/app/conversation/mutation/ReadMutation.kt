/*
 * Defines the "read" GraphQL mutation, which sends a Long time and a conversation id and expects
 * one non-null string back. Its variables come from ConversationTimeVariables, and
 * ReadMutationParser reads the response into Data. The argument names in Data.FIELDS and DOCUMENT
 * must line up with the variables that object supplies.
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

data class ReadMutation(
    val time: Long,
    val conversationId: String
) : DefaultMutation<ReadMutation.Data, ReadMutation.Data, Operation.Variables> {
    override fun operationId(): String = "f9c354a33b700b9f33d95ed84861995b8a22960d322a65b238bc5af0ad4f7f9e"

    override fun queryDocument(): String = DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ReadMutationParser()

    override fun composeRequestBody(autoPersist: Boolean, withoutAutoPersist: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersist, withoutAutoPersist, scalarTypeAdapters)

    override fun wrapData(data: Data?) = data

    override fun variables(): Operation.Variables = variables

    /**
     * Both constructor properties are already set when this initialiser passes this along; the
     * transient marker keeps the field out of JVM serialization.
     */
    @Transient
    private val variables = ConversationTimeVariables(this)

    data class Data(
        val read: String
    ): Operation.Data {
        override fun marshaller() = ResponseFieldMarshaller.invoke { it.writeString(FIELDS[0], read) }

        companion object {
            /**
             * The read field binds its time and conversationId arguments to variables of the same
             * names, and the false marks it as required.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("read", "read",
                    mapOf(
                        "time" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "time"
                        ),
                        "conversationId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "conversationId"
                        )
                    ), false, null)
            )
        }
    }

    internal class ReadMutationParser : ResponseFieldMapper<Data> {
        /**
         * A null read string makes !! throw rather than yield Data.
         */
        override fun map(responseReader: ResponseReader) =
            responseReader.let { reader ->
                Data(
                    reader.readString(Data.FIELDS[0])!!
                )
            }
    }

    companion object {
        /**
         * Declares time as Long! and conversationId as String!, both required, matching the
         * non-null constructor properties.
         */
        val DOCUMENT: String =
            QueryDocumentMinifier.minify(
                """
        |mutation read(${'$'}time: Long!, ${'$'}conversationId: String!) {
        |  read(time: ${'$'}time, conversationId: ${'$'}conversationId)
        |}
        """.trimMargin()
            )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "read"
        }
    }
}
