package app.conversation.mutation

import app.model.json.Message

/**
 * Equality covers both conversationId and text, so sending the same text to the same conversation
 * produces equal instances.
 */
class SendTextMutation(val conversationId: String, val text: String) : h9.l_2<SendTextMutation.Data> {

    class DataMapper : j9.m_2<Data> {
        override fun a(reader: j9.n_2): Data {
            // The !! makes a null result throw, since Data requires a non-null SendText.
            return Data(reader.i(Data.selections[0], FragmentFieldMapper)!!)
        }
    }

    @Transient
    private val variables = object : h9.m_2.c_2() {
        // variable values by name
        override fun c(): Map<String, Any?> = mapOf("conversationId" to conversationId, "text" to text)

        // writes the variables into the request
        override fun b(): j9.f_2 = object : j9.f_2 {
            override fun a(writer: j9.g_2) {
                // Both keys must match the $conversationId and $text names declared in the
                // document and referenced in Data.selections.
                writer.a("conversationId", conversationId)
                writer.a("text", text)
            }
        }
    }


    override fun name(): h9.n_2 = operationName

    // operation id
    override fun a(): String = operationId

    // query document
    override fun c(): String = document

    // response data mapper
    override fun b(): j9.m_2<Data> = DataMapper()

    // wraps the response data
    override fun f(data: SendTextMutation.Data): h9.m_2.b_2 = data

    // variables of this operation
    override fun e(): h9.m_2.c_2 = variables

    // request body of this operation
    override fun d(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: h9.s_2): ql.h_2 =
        j9.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Combines the two hashes with the usual 31 multiplier, which keeps it consistent with equals.
     * For example, hashes 1 and 2 give 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String = "SendTextMutation(conversationId=$conversationId, text=$text)"

    override fun equals(other: Any?): Boolean {
        // An identity match returns early, before any field is compared.
        if (this === other) return true
        if (other !is SendTextMutation) return false
        if (conversationId != other.conversationId) return false
        if (text != other.text) return false
        return true
    }

    data class SendText(val __typename: String, val fragments: Fragments) {
        companion object {
            val selections: Array<h9.q_2> = arrayOf(
                    h9.q_2.g.i("__typename", "__typename", null, false, null),
                    h9.q_2.g.i("__typename", "__typename", null, false, null)
            )
        }

        /**
         * Holds the Message parsed from the ...Message spread inside sendText.
         */
        data class Fragments(val message: Message) {
            companion object {
                val selections: Array<h9.q_2> = arrayOf(
                    h9.q_2.g.e("__typename", "__typename", null)
                )
            }
        }
    }

    /**
     * sendText is non-null, which matches the !! in DataMapper.
     */
    data class Data(val sendText: SendText) : h9.m_2.b_2 {
        companion object {
            val selections: Array<h9.q_2> = arrayOf(
                    h9.q_2.g.h("sendText", "sendText", mapOf("conversationId" to mapOf("kind" to "Variable", "variableName" to "conversationId"), "text" to mapOf("kind" to "Variable", "variableName" to "text")), false, null)
            )
        }
    }

    companion object {
        /**
         * The Message fragment is defined after the mutation in the same document, because the
         * ...Message spread needs that definition. Payload fields differ by concrete type through
         * inline fragments. fileType is an alias for the File type field.
         */
        private val document: String = j9.k_2.a("mutation SendText(\$conversationId: String!, \$text: String!) {\n  sendText(conversationId: \$conversationId, text: \$text) {\n    __typename\n    ...Message\n  }\n}\nfragment Message on Message {\n  __typename\n  id\n  time\n  author {\n    __typename\n    appId\n    userId\n    metadata {\n      __typename\n      instanceId\n      appId\n      userId\n      firstName\n      lastName\n      profilePictureUrl\n    }\n  }\n  payload {\n    __typename\n    ... on Text {\n      value\n    }\n    ... on File {\n      fileId\n      url\n      fileType: type\n      dimensions {\n        __typename\n        width\n        height\n      }\n    }\n    ... on Button {\n      buttonId\n    }\n    ... on UrlButtonTemplate {\n      message\n      caption\n      url\n    }\n    ... on CallButtonTemplate {\n      message\n      caption\n      phoneNumber\n    }\n    ... on QuickButtonsTemplate {\n      message\n      buttons {\n        __typename\n        caption\n        buttonId\n      }\n    }\n    ... on PersistentButtonsTemplate {\n      message\n      buttons {\n        __typename\n        ... on ActionButtonDefault {\n          caption\n          buttonId\n        }\n        ... on ActionButtonUrl {\n          caption\n          url\n        }\n        ... on ActionButtonCall {\n          caption\n          phoneNumber\n        }\n      }\n    }\n    ... on ImageTemplate {\n      url\n      dimensions {\n        __typename\n        width\n        height\n      }\n      buttons {\n        __typename\n        ... on ActionButtonDefault {\n          caption\n          buttonId\n        }\n        ... on ActionButtonUrl {\n          caption\n          url\n        }\n        ... on ActionButtonCall {\n          caption\n          phoneNumber\n        }\n      }\n    }\n    ... on CarouselTemplate {\n      ratio\n      elements {\n        __typename\n        title\n        subtitle\n        imageUrl\n        buttons {\n          __typename\n          ... on ActionButtonDefault {\n            caption\n            buttonId\n          }\n          ... on ActionButtonUrl {\n            caption\n            url\n          }\n          ... on ActionButtonCall {\n            caption\n            phoneNumber\n          }\n        }\n      }\n    }\n    ... on TypingOn {\n      placeholder\n    }\n    ... on LocationTemplate {\n      message\n    }\n    ... on Location {\n      latitude\n      longitude\n    }\n    ... on VideoTemplate {\n      url\n      buttons {\n        __typename\n        ... on ActionButtonDefault {\n          caption\n          buttonId\n        }\n        ... on ActionButtonUrl {\n          caption\n          url\n        }\n        ... on ActionButtonCall {\n          caption\n          phoneNumber\n        }\n      }\n    }\n    ... on AudioTemplate {\n      url\n    }\n    ... on Announcement {\n      text\n      visibility\n    }\n  }\n  status\n}")

        private val operationId: String = "d7ff39efb16a3779030231b55efaf3b24c92f941ec82d084e21ba8b7f4e364e2"

        private val operationName: h9.n_2 = object : h9.n_2 {
            override fun name(): String = "SendText"
        }
    }
}
