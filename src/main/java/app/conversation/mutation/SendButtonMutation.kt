/*
 * Describes the GraphQL mutation SendButton, which sends a conversation id and a button id and
 * gets back the resulting message. The variables object reads both inputs from this instance and,
 * through SendButtonVariablesWriter, writes them into the request, which composeRequestBody builds
 * with OperationRequestBodyComposer. On the way back, SendButtonDataMapper reads the sendButton
 * object with SendButtonFieldMapper, and that mapper parses the Message fragment with
 * MessageMapper2. The marshallers of Data, SendButton and Message write the same nested shape back
 * out in reverse.
 */
package app.conversation.mutation

import app.model.json.Message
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

/**
 * Only conversationId and buttonId take part in equals, hashCode and copy, because variables is
 * declared in the body.
 */
data class SendButtonMutation(
    val conversationId: String,
    val buttonId: String
) : DefaultMutation<SendButtonMutation.Data, SendButtonMutation.Data, Operation.Variables> {

    /**
     * A fixed identifier for this operation that does not depend on the inputs.
     */
    override fun operationId() = "1e7ef833708af53bb406fc4a5fdee7e797fdb367d9850eb95314f59f1bd6786f"

    override fun queryDocument() = QUERY_DOCUMENT

    /**
     * Data is returned as it is, so the data and wrapped type parameters are the same.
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

    /**
     * Returns the one variables object created with this instance.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * A new mapper is made on each call; it holds no state.
     */
    override fun responseFieldMapper() = SendButtonDataMapper()

    /**
     * An anonymous Variables that reads conversationId and buttonId from the enclosing mutation
     * each time it is asked. Transient keeps it out of Java serialization.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val valueMapBuilder = mutableMapOf<String, Any?>()
            valueMapBuilder["conversationId"] = conversationId
            valueMapBuilder["buttonId"] = buttonId
            return valueMapBuilder
        }

        // The qualified this passes the enclosing mutation; a bare this here would be the
        // Variables object itself, which has neither input.
        override fun marshaller() =
            SendButtonVariablesWriter(
                this@SendButtonMutation
            )
    }

    /**
     * Writes both inputs as plain strings, under the names declared in QUERY_DOCUMENT.
     */
    class SendButtonVariablesWriter(private val m: SendButtonMutation) :
        InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeString("conversationId", m.conversationId)
            writer.writeString("buttonId", m.buttonId)
        }

    }

    data class Data(val sendButton: SendButton) : Operation.Data {
        /**
         * Nests SendButton's own marshaller under FIELDS[0], the same field SendButtonDataMapper
         * reads from.
         */
        override fun marshaller() = ResponseFieldMarshaller.invoke { it.writeObject(FIELDS[0], sendButton.marshaller()) }

        companion object {
            /**
             * A single required object field, sendButton, with no conditions. Its arguments refer
             * to the conversationId and buttonId variables by the same names used as keys in the
             * variables map.
             */
            val FIELDS = arrayOf<ResponseField>(
                ResponseField.forObject(
                    "sendButton",
                    "sendButton",
                    mapOf(
                        "conversationId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "conversationId"
                        ),
                        "buttonId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "buttonId"
                        )
                    ),
                    false,
                    null
                )
            )
        }
    }

    /**
     * The sendButton result: its GraphQL type name and the Message fragment spread on it.
     */
    data class SendButton(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first and then the fragment's fields into the same writer, so both
         * land in one object rather than in a nested one.
         */
        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeFragment(fragments.message.marshaller())
        }

        companion object {
            /**
             * Both entries describe the same required __typename string; the marshaller and
             * SendButtonFieldMapper use FIELDS[0].
             */
            val FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        /**
         * Holds the Message read from the ...Message spread; its FIELDS entry is the fragment
         * field that SendButtonFieldMapper passes to readFragment.
         */
        data class Fragments(val message: Message) {
            companion object {
                val FIELDS = arrayOf<ResponseField>(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    class SendButtonDataMapper : ResponseFieldMapper<Data> {
        /**
         * A null sendButton object fails at !! with a NullPointerException.
         */
        override fun map(reader: ResponseReader) =
            Data(reader.readObject(Data.FIELDS[0], SendButtonFieldMapper)!!)
    }

    companion object {

        /**
         * Minified once, when the companion initialises. The operation spreads fragment Message,
         * which selects the message id, time, author with its metadata, status, and a payload
         * whose fields depend on its concrete type through inline fragments. fileType is an alias
         * for the File type field, so the response carries that value under the key fileType.
         */
        private val QUERY_DOCUMENT =
            QueryDocumentMinifier.minify("mutation SendButton(\$conversationId: String!, \$buttonId: String!) {\n" + "  sendButton(conversationId: \$conversationId, buttonId: \$buttonId) {\n" + "    __typename\n" + "    ...Message\n" + "  }\n" + "}\n" + "fragment Message on Message {\n" + "  __typename\n" + "  id\n" + "  time\n" + "  author {\n" + "    __typename\n" + "    appId\n" + "    userId\n" + "    metadata {\n" + "      __typename\n" + "      instanceId\n" + "      appId\n" + "      userId\n" + "      firstName\n" + "      lastName\n" + "      profilePictureUrl\n" + "    }\n" + "  }\n" + "  payload {\n" + "    __typename\n" + "    ... on Text {\n" + "      value\n" + "    }\n" + "    ... on File {\n" + "      fileId\n" + "      url\n" + "      fileType: type\n" + "      dimensions {\n" + "        __typename\n" + "        width\n" + "        height\n" + "      }\n" + "    }\n" + "    ... on Button {\n" + "      buttonId\n" + "    }\n" + "    ... on UrlButtonTemplate {\n" + "      message\n" + "      caption\n" + "      url\n" + "    }\n" + "    ... on CallButtonTemplate {\n" + "      message\n" + "      caption\n" + "      phoneNumber\n" + "    }\n" + "    ... on QuickButtonsTemplate {\n" + "      message\n" + "      buttons {\n" + "        __typename\n" + "        caption\n" + "        buttonId\n" + "      }\n" + "    }\n" + "    ... on PersistentButtonsTemplate {\n" + "      message\n" + "      buttons {\n" + "        __typename\n" + "        ... on ActionButtonDefault {\n" + "          caption\n" + "          buttonId\n" + "        }\n" + "        ... on ActionButtonUrl {\n" + "          caption\n" + "          url\n" + "        }\n" + "        ... on ActionButtonCall {\n" + "          caption\n" + "          phoneNumber\n" + "        }\n" + "      }\n" + "    }\n" + "    ... on ImageTemplate {\n" + "      url\n" + "      dimensions {\n" + "        __typename\n" + "        width\n" + "        height\n" + "      }\n" + "      buttons {\n" + "        __typename\n" + "        ... on ActionButtonDefault {\n" + "          caption\n" + "          buttonId\n" + "        }\n" + "        ... on ActionButtonUrl {\n" + "          caption\n" + "          url\n" + "        }\n" + "        ... on ActionButtonCall {\n" + "          caption\n" + "          phoneNumber\n" + "        }\n" + "      }\n" + "    }\n" + "    ... on CarouselTemplate {\n" + "      ratio\n" + "      elements {\n" + "        __typename\n" + "        title\n" + "        subtitle\n" + "        imageUrl\n" + "        buttons {\n" + "          __typename\n" + "          ... on ActionButtonDefault {\n" + "            caption\n" + "            buttonId\n" + "          }\n" + "          ... on ActionButtonUrl {\n" + "            caption\n" + "            url\n" + "          }\n" + "          ... on ActionButtonCall {\n" + "            caption\n" + "            phoneNumber\n" + "          }\n" + "        }\n" + "      }\n" + "    }\n" + "    ... on TypingOn {\n" + "      placeholder\n" + "    }\n" + "    ... on LocationTemplate {\n" + "      message\n" + "    }\n" + "    ... on Location {\n" + "      latitude\n" + "      longitude\n" + "    }\n" + "    ... on VideoTemplate {\n" + "      url\n" + "      buttons {\n" + "        __typename\n" + "        ... on ActionButtonDefault {\n" + "          caption\n" + "          buttonId\n" + "        }\n" + "        ... on ActionButtonUrl {\n" + "          caption\n" + "          url\n" + "        }\n" + "        ... on ActionButtonCall {\n" + "          caption\n" + "          phoneNumber\n" + "        }\n" + "      }\n" + "    }\n" + "    ... on AudioTemplate {\n" + "      url\n" + "    }\n" + "    ... on Announcement {\n" + "      text\n" + "      visibility\n" + "    }\n" + "  }\n" + "  status\n" + "}")

        /**
         * Same name as the operation declared in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME = object : OperationName {
            override fun name() = "SendButton"
        }
    }
}
