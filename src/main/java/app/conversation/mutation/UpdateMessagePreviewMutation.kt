package app.conversation.mutation

data class UpdateMessagePreviewMutation(
    val conversationId: String,
    val previewText: String
) : h9.l_2<UpdateMessagePreviewMutation.UpdateMessagePreviewData, UpdateMessagePreviewMutation.UpdateMessagePreviewData, h9.m_2.c_2> {

    @Transient
    val variables: h9.m_2.c_2 =
        object : h9.m_2.c_2 {

            override fun c(): Map<String, Any?> =
                LinkedHashMap<String, Any?>().apply {
                    this["conversationId"] = conversationId
                    this["previewText"] = previewText
                }

            override fun b(): j9.f_2 =
                UpdateMessagePreviewVariablesMarshaller(this@UpdateMessagePreviewMutation)
        }

    override fun a(): String? =
        "702cea7b15555bddc22b56ac566d403ec4e434d1aa527d48a001020e0f40c812"

    override fun b(): j9.m_2<UpdateMessagePreviewMutation.UpdateMessagePreviewData> =
        UpdateMessagePreviewMutation.UpdateMessagePreviewResponseMapper()

    override fun c(): String =
        UpdateMessagePreviewMutation.QUERY_DOCUMENT

    override fun d(firstFlag: Boolean, secondFlag: Boolean, scalarTypeAdapters: h9.s_2): ql.h_2 =
        j9.h_2.a(this, firstFlag, secondFlag, scalarTypeAdapters)

    override fun e(): h9.m_2.c_2 =
        variables

    override fun name(): h9.n_2 =
        UpdateMessagePreviewMutation.OPERATION_NAME

    override fun f(data: UpdateMessagePreviewMutation.UpdateMessagePreviewData?): UpdateMessagePreviewMutation.UpdateMessagePreviewData? =
        data

    data class UpdateMessagePreviewData(
        val updateMessagePreview: String
    ) : h9.m_2.b_2 {

        override fun toString(): String =
            "Data(updateMessagePreview=$updateMessagePreview)"

        companion object {

            val RESPONSE_FIELDS: Array<h9.q_2> =
                arrayOf(h9.q_2.g.i("updateMessagePreview",
                    "updateMessagePreview",
                    mapOf("conversationId" to mapOf("kind" to "Variable",
                        "variableName" to "conversationId"), "previewText" to mapOf("kind" to "Variable",
                        "variableName" to "previewText")),
                    false,
                    null))
        }
    }

    class UpdateMessagePreviewResponseMapper : j9.m_2<UpdateMessagePreviewMutation.UpdateMessagePreviewData> {

        override fun a(responseReader: j9.n_2): UpdateMessagePreviewMutation.UpdateMessagePreviewData? =
            UpdateMessagePreviewData(updateMessagePreview = responseReader.b(UpdateMessagePreviewMutation.UpdateMessagePreviewData.RESPONSE_FIELDS[0])!!)
    }

    class UpdateMessagePreviewVariablesMarshaller(
        private val mutation: UpdateMessagePreviewMutation
    ) : j9.f_2 {

        override fun a(writer: j9.g_2) {
            writer.a("conversationId",
                mutation.conversationId)
            writer.a("previewText",
                mutation.previewText)
        }
    }

    companion object {

        val QUERY_DOCUMENT: String = j9.k_2.a("mutation UpdateMessagePreview(\$conversationId: String!, \$previewText: String!) {\n" +
                "  updateMessagePreview(conversationId: \$conversationId, previewText: \$previewText)\n" +
                "}")

        val OPERATION_NAME: h9.n_2 =
            object : h9.n_2 {

                override fun name(): String =
                    "UpdateMessagePreview"
            }
    }
}
