package app.conversation.mutation

import app.model.json.Message
import param.model.CustomType

/**
 * offset is a boxed java.lang.Long sent as the `Long!` variable. entriesPerPage defaults to 30, so
 * MessagesQuery("c1", offset) asks for 30 entries.
 */
data class MessagesQuery(
    val conversationId: String,
    val offset: java.lang.Long,
    val entriesPerPage: Int = 30
) : h9.o_2<MessagesQuery.MessagesQueryData, MessagesQuery.MessagesQueryData, h9.m_2.c_2> {

    @Transient
    val variables: MessagePageVariables =
        MessagePageVariables(this)

    override fun a(): String =
        "850a408aba5b46874bbd69340cb953158dcebe3e27d65895b734600902cf03ca"

    override fun c(): String =
        MessagesQuery.QUERY_DOCUMENT

    override fun d(firstFlag: Boolean, secondFlag: Boolean, scalarTypeAdapters: h9.s_2): ql.h_2 =
        j9.h_2.a(this, firstFlag, secondFlag, scalarTypeAdapters)

    override fun e(): h9.m_2.c_2 =
        variables

    override fun name(): h9.n_2 =
        MessagesQuery.OPERATION_NAME

    override fun f(data: MessagesQuery.MessagesQueryData?) : MessagesQuery.MessagesQueryData? =
        data

    override fun b() : j9.m_2<MessagesQuery.MessagesQueryData> =
        MessagesResponseMapper()

    data class MessagesQueryData(
        val messages: MessageConnection
    ) : h9.m_2.b_2 {

        override fun toString(): String =
            "Data(messages=$messages)"

        companion object {

            /**
             * The three argument names map to the variables of the same names declared in
             * QUERY_DOCUMENT.
             */
            val RESPONSE_FIELDS : Array<h9.q_2> =
                arrayOf(h9.q_2.g.h("messages",
                    "messages",
                    mapOf("conversationId" to mapOf("kind" to "Variable",
                        "variableName" to "conversationId"), "offset" to mapOf("kind" to "Variable",
                        "variableName" to "offset"), "entriesPerPage" to mapOf("kind" to "Variable",
                        "variableName" to "entriesPerPage")),
                    false,
                    null))
        }
    }

    class MessagesResponseMapper : j9.m_2<MessagesQuery.MessagesQueryData> {

        /**
         * A null `messages` field throws NullPointerException through `!!`, so callers never see
         * MessagesQueryData without a connection.
         */
        override fun a(responseReader: j9.n_2) : MessagesQuery.MessagesQueryData? =
            MessagesQueryData(messages = responseReader.i(MessagesQuery.MessagesQueryData.RESPONSE_FIELDS[0], MessageConnectionReader.READER)!!)
    }

    /**
     * node is non-null, while the edge itself may be null inside MessageConnection.edges.
     */
    data class MessageEdge(
        val typeName: String,
        val node: MessageNode
    ) {

        override fun toString(): String =
            "Edge(__typename=$typeName, node=$node)"

        companion object {

            val RESPONSE_FIELDS: Array<h9.q_2> =
                arrayOf(h9.q_2.g.i("__typename",
                    "__typename",
                    null,
                    false,
                    null), h9.q_2.g.h("node",
                    "node",
                    null,
                    false,
                    null))
        }
    }

    /**
     * next is nullable and declared with CustomType.LONG, yet typed Any?. Its runtime type depends
     * on the scalar adapter in use. Elements of edges may be null even though the list is not.
     */
    data class MessageConnection(
        val typeName: String,
        val next: Any?,
        val edges: List<MessageEdge?>
    ) {

        override fun toString(): String =
            "Messages(__typename=$typeName, next=$next, edges=$edges)"

        companion object {

            val RESPONSE_FIELDS: Array<h9.q_2> =
                arrayOf(h9.q_2.g.i("__typename",
                    "__typename",
                    null,
                    false,
                    null), h9.q_2.g.b("next",
                    "next",
                    null,
                    true,
                    CustomType.LONG,
                    null), h9.q_2.g.g("edges",
                    "edges",
                    null,
                    false,
                    null))
        }
    }

    data class MessageNode(
        val typeName: String,
        val fragments: MessageNode.Fragments
    ) {

        override fun toString(): String =
            "Node(__typename=$typeName, fragments=$fragments)"

        /**
         * Holds the `...Message` fragment spread on node. Its only response field is __typename.
         */
        data class Fragments(
            val message: Message
        ) {

            companion object {

                val RESPONSE_FIELDS: Array<h9.q_2> =
                    arrayOf(h9.q_2.g.e("__typename",
                        "__typename",
                        null))
            }
        }

        companion object {

            val RESPONSE_FIELDS: Array<h9.q_2> =
                arrayOf(h9.q_2.g.i("__typename",
                    "__typename",
                    null,
                    false,
                    null), h9.q_2.g.i("__typename",
                    "__typename",
                    null,
                    false,
                    null))
        }
    }

    companion object {

        /**
         * The Message fragment definition must stay in the same document as the query. GraphQL
         * rejects a spread of a fragment that is not defined there. `fileType: type` is an alias,
         * so that value arrives under the key fileType. Fields inside each `... on` block are
         * present only when payload has that concrete type.
         */
        val QUERY_DOCUMENT: String = j9.k_2.a("query Messages(\$conversationId: String!, \$offset: Long!, \$entriesPerPage: Int!) {\n" +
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
         * Must equal the operation name in QUERY_DOCUMENT, "Messages".
         */
        val OPERATION_NAME : h9.n_2 = object : h9.n_2 {

            override fun name(): String =
                "Messages"
        }
    }
}
