/*
 * Defines a paged GraphQL query that fetches one conversation's messages and turns the response
 * into typed objects. The Apollo runtime asks the query for its id, document, variables and name,
 * and builds the request body through OperationRequestBodyComposer. It then hands the response to
 * MessagesResponseMapper, which reads the top-level messages object with MessageConnectionReader.
 * The result nests as MessagesQueryData, then MessageConnection, then a list of MessageEdge, each
 * holding a MessageNode that carries the Message fragment. Each nested type has a marshaller that
 * writes itself back out field by field by indexing its own RESPONSE_FIELDS array, so the order of
 * each array must stay in step with the indices its marshaller uses.
 */
package app.conversation.mutation

import app.model.json.Message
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
import param.model.CustomType

/**
 * offset is a Long sent as the `Long!` variable. entriesPerPage defaults to 30, so
 * MessagesQuery("c1", offset) asks for 30 entries.
 */
data class MessagesQuery(
    val conversationId: String,
    val offset: Long,
    val entriesPerPage: Int = 30
) : DefaultQuery<MessagesQuery.MessagesQueryData, MessagesQuery.MessagesQueryData, Operation.Variables> {

    @Transient
    val variables: MessagePageVariables =
        MessagePageVariables(this)

    /**
     * Fixed identifier for this operation; the composer puts it in the request when
     * autoPersistQueries is true, so the document text can be left out when withQueryDocument is
     * false.
     */
    override fun operationId(): String =
        "850a408aba5b46874bbd69340cb953158dcebe3e27d65895b734600902cf03ca"

    override fun queryDocument(): String =
        MessagesQuery.QUERY_DOCUMENT

    /**
     * Delegates to Apollo's composer, which reads operationId, queryDocument, name and variables
     * from this object; the two flags decide whether the id and the document text are included.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Returns the same object on every call rather than building new variables.
     */
    override fun variables(): Operation.Variables =
        variables

    override fun name(): OperationName =
        MessagesQuery.OPERATION_NAME

    /**
     * Data and wrapped result share one type, so the parsed data is returned unchanged, null
     * included.
     */
    override fun wrapData(data: MessagesQuery.MessagesQueryData?) : MessagesQuery.MessagesQueryData? =
        data

    /**
     * A new mapper per call; the mapper holds no state.
     */
    override fun responseFieldMapper() : ResponseFieldMapper<MessagesQuery.MessagesQueryData> =
        MessagesResponseMapper()

    /**
     * Top-level response data: a single non-null messages connection.
     */
    data class MessagesQueryData(
        val messages: MessageConnection
    ) : Operation.Data {

        // Writes messages under the field in RESPONSE_FIELDS[0] and delegates the nested object to
        // MessageConnection.marshaller.
        override fun marshaller() = ResponseFieldMarshaller.invoke { it.writeObject(RESPONSE_FIELDS[0], messages.marshaller()) }

        override fun toString(): String =
            "Data(messages=$messages)"

        companion object {

            /**
             * The messages field takes three arguments, each bound to the query variable of the
             * same name, so these names must match the variables declared in QUERY_DOCUMENT. The
             * false marks the field as non-optional.
             */
            val RESPONSE_FIELDS : Array<ResponseField> =
                arrayOf(ResponseField.forObject("messages",
                    "messages",
                    mapOf("conversationId" to mapOf("kind" to "Variable",
                        "variableName" to "conversationId"), "offset" to mapOf("kind" to "Variable",
                        "variableName" to "offset"), "entriesPerPage" to mapOf("kind" to "Variable",
                        "variableName" to "entriesPerPage")),
                    false,
                    null))
        }
    }

    class MessagesResponseMapper : ResponseFieldMapper<MessagesQuery.MessagesQueryData> {

        /**
         * Reads messages with MessageConnectionReader. If the field is null, the !! throws a
         * NullPointerException instead of building a MessagesQueryData without a connection.
         */
        override fun map(responseReader: ResponseReader) : MessagesQuery.MessagesQueryData =
            MessagesQueryData(messages = responseReader.readObject(MessagesQuery.MessagesQueryData.RESPONSE_FIELDS[0], MessageConnectionReader)!!)
    }

    /**
     * One item of the connection's edges list: its GraphQL type name and the message node.
     */
    data class MessageEdge(
        val typeName: String,
        val node: MessageNode
    ) {

        /**
         * Writes __typename with RESPONSE_FIELDS[0] and node with RESPONSE_FIELDS[1]; the indices
         * follow the array order below.
         */
        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], typeName)
            writer.writeObject(RESPONSE_FIELDS[1], node.marshaller())
        }

        /**
         * Prints typeName under its GraphQL name, __typename.
         */
        override fun toString(): String =
            "Edge(__typename=$typeName, node=$node)"

        companion object {

            val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forString("__typename",
                    "__typename",
                    null,
                    false,
                    null), ResponseField.forObject("node",
                    "node",
                    null,
                    false,
                    null))
        }
    }

    /**
     * A page of messages: next is nullable and typed through CustomType.LONG, and edges may
     * contain null entries.
     */
    data class MessageConnection(
        val typeName: String,
        val next: Any?,
        val edges: List<MessageEdge?>
    ) {

        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], typeName)
            // The cast holds because RESPONSE_FIELDS[1] is built with forCustomType; writeCustom
            // then serialises next through the adapter registered for CustomType.LONG.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, next)
            // Each edge is written as an object. A null edge passes a null marshaller, so nulls
            // keep their place in the list, and a null list writes no items.
            writer.writeList(RESPONSE_FIELDS[2], edges) { values, items -> values?.forEach { items.writeObject(it?.marshaller()) } }
        }

        override fun toString(): String =
            "Messages(__typename=$typeName, next=$next, edges=$edges)"

        companion object {

            /**
             * Index 0 is __typename, 1 is the optional next and 2 is edges, matching the indices
             * used in marshaller above.
             */
            val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forString("__typename",
                    "__typename",
                    null,
                    false,
                    null), ResponseField.forCustomType("next",
                    "next",
                    null,
                    true,
                    CustomType.LONG,
                    null), ResponseField.forList("edges",
                    "edges",
                    null,
                    false,
                    null))
        }
    }

    /**
     * The message node: its type name plus the Message fragment wrapped in Fragments.
     */
    data class MessageNode(
        val typeName: String,
        val fragments: MessageNode.Fragments
    ) {

        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], typeName)
            // writeFragment writes the fragment's fields into this node's own object rather than
            // under a separate key, matching the ...Message spread in QUERY_DOCUMENT.
            writer.writeFragment(fragments.message.marshaller())
        }

        override fun toString(): String =
            "Node(__typename=$typeName, fragments=$fragments)"

        /**
         * Holds the Message fragment data read for one node.
         */
        data class Fragments(
            val message: Message
        ) {

            companion object {

                /**
                 * A single fragment field keyed on __typename with no type conditions.
                 */
                val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename",
                        "__typename",
                        null))
            }
        }

        companion object {

            /**
             * marshaller uses only index 0, for the node's __typename.
             */
            val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forString("__typename",
                    "__typename",
                    null,
                    false,
                    null), ResponseField.forString("__typename",
                    "__typename",
                    null,
                    false,
                    null))
        }
    }

    companion object {

        /**
         * Minified text of the query plus the Message fragment it spreads. The backslashes stop
         * Kotlin from reading $conversationId and the other variables as string templates. The
         * variable names here must match the arguments in MessagesQueryData.RESPONSE_FIELDS. The
         * alias fileType: type makes the File payload's type field come back as fileType.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query Messages(\$conversationId: String!, \$offset: Long!, \$entriesPerPage: Int!) {\n" +
                "  messages(conversationId: \$conversationId, offset: \$offset, entriesPerPage: \$entriesPerPage) {\n" +
                "    __typename\n" +
                "    next\n" +
                "    edges {\n" +
                "      __typename\n" +
                "      node {\n" +
                "        __typename\n" +
                "        ...Message\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment Message on Message {\n" +
                "  __typename\n" +
                "  id\n" +
                "  time\n" +
                "  author {\n" +
                "    __typename\n" +
                "    appId\n" +
                "    userId\n" +
                "    metadata {\n" +
                "      __typename\n" +
                "      instanceId\n" +
                "      appId\n" +
                "      userId\n" +
                "      firstName\n" +
                "      lastName\n" +
                "      profilePictureUrl\n" +
                "    }\n" +
                "  }\n" +
                "  payload {\n" +
                "    __typename\n" +
                "    ... on Text {\n" +
                "      value\n" +
                "    }\n" +
                "    ... on File {\n" +
                "      fileId\n" +
                "      url\n" +
                "      fileType: type\n" +
                "      dimensions {\n" +
                "        __typename\n" +
                "        width\n" +
                "        height\n" +
                "      }\n" +
                "    }\n" +
                "    ... on Button {\n" +
                "      buttonId\n" +
                "    }\n" +
                "    ... on UrlButtonTemplate {\n" +
                "      message\n" +
                "      caption\n" +
                "      url\n" +
                "    }\n" +
                "    ... on CallButtonTemplate {\n" +
                "      message\n" +
                "      caption\n" +
                "      phoneNumber\n" +
                "    }\n" +
                "    ... on QuickButtonsTemplate {\n" +
                "      message\n" +
                "      buttons {\n" +
                "        __typename\n" +
                "        caption\n" +
                "        buttonId\n" +
                "      }\n" +
                "    }\n" +
                "    ... on PersistentButtonsTemplate {\n" +
                "      message\n" +
                "      buttons {\n" +
                "        __typename\n" +
                "        ... on ActionButtonDefault {\n" +
                "          caption\n" +
                "          buttonId\n" +
                "        }\n" +
                "        ... on ActionButtonUrl {\n" +
                "          caption\n" +
                "          url\n" +
                "        }\n" +
                "        ... on ActionButtonCall {\n" +
                "          caption\n" +
                "          phoneNumber\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "    ... on ImageTemplate {\n" +
                "      url\n" +
                "      dimensions {\n" +
                "        __typename\n" +
                "        width\n" +
                "        height\n" +
                "      }\n" +
                "      buttons {\n" +
                "        __typename\n" +
                "        ... on ActionButtonDefault {\n" +
                "          caption\n" +
                "          buttonId\n" +
                "        }\n" +
                "        ... on ActionButtonUrl {\n" +
                "          caption\n" +
                "          url\n" +
                "        }\n" +
                "        ... on ActionButtonCall {\n" +
                "          caption\n" +
                "          phoneNumber\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "    ... on CarouselTemplate {\n" +
                "      ratio\n" +
                "      elements {\n" +
                "        __typename\n" +
                "        title\n" +
                "        subtitle\n" +
                "        imageUrl\n" +
                "        buttons {\n" +
                "          __typename\n" +
                "          ... on ActionButtonDefault {\n" +
                "            caption\n" +
                "            buttonId\n" +
                "          }\n" +
                "          ... on ActionButtonUrl {\n" +
                "            caption\n" +
                "            url\n" +
                "          }\n" +
                "          ... on ActionButtonCall {\n" +
                "            caption\n" +
                "            phoneNumber\n" +
                "          }\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "    ... on TypingOn {\n" +
                "      placeholder\n" +
                "    }\n" +
                "    ... on LocationTemplate {\n" +
                "      message\n" +
                "    }\n" +
                "    ... on Location {\n" +
                "      latitude\n" +
                "      longitude\n" +
                "    }\n" +
                "    ... on VideoTemplate {\n" +
                "      url\n" +
                "      buttons {\n" +
                "        __typename\n" +
                "        ... on ActionButtonDefault {\n" +
                "          caption\n" +
                "          buttonId\n" +
                "        }\n" +
                "        ... on ActionButtonUrl {\n" +
                "          caption\n" +
                "          url\n" +
                "        }\n" +
                "        ... on ActionButtonCall {\n" +
                "          caption\n" +
                "          phoneNumber\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "    ... on AudioTemplate {\n" +
                "      url\n" +
                "    }\n" +
                "    ... on Announcement {\n" +
                "      text\n" +
                "      visibility\n" +
                "    }\n" +
                "  }\n" +
                "  status\n" +
                "}")

        /**
         * Returns the same name that follows query in QUERY_DOCUMENT.
         */
        val OPERATION_NAME : OperationName = object : OperationName {

            override fun name(): String =
                "Messages"
        }
    }
}
