package app.conversation.mutation

class InactiveMutation(val conversationId: String) : h9.l_2<InactiveMutation.Data> {

    class DataMapper : j9.m_2<Data> {
        override fun a(reader: j9.n_2): Data {
            // The !! makes a null result throw here, because Data requires a non-null Inactive.
            return Data(reader.i(Data.selections[0], IdAndEntriesMapper)!!)
        }
    }

    @Transient
    private val variables = object : h9.m_2.c_2() {
        // variable values by name
        override fun c(): Map<String, Any?> = linkedMapOf("conversationId" to conversationId)

        // writes the variables into the request
        override fun b(): j9.f_2 = object : j9.f_2 {
            override fun a(writer: j9.g_2) {
                // The key must match the $conversationId name in the document and the variableName
                // used in Data.selections.
                writer.a("conversationId", conversationId)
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
    override fun f(data: Data): h9.m_2.b_2 = data

    // variables of this operation
    override fun e(): h9.m_2.c_2 = variables

    // request body of this operation
    override fun d(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: h9.s_2): ql.h_2 =
        j9.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Equality and hash use only conversationId, so two instances for the same conversation
     * compare equal and share a hash.
     */
    override fun hashCode(): Int = conversationId.hashCode()

    override fun toString(): String = "InactiveMutation(conversationId=$conversationId)"

    override fun equals(other: Any?): Boolean = other is InactiveMutation && this.conversationId == other.conversationId

    /**
     * errors is nullable; only __typename is always present on Inactive.
     */
    data class Inactive(val __typename: String, val errors: List<*>?) {
        companion object {
            val selections: Array<h9.q_2> = arrayOf(
                    h9.q_2.g.i("__typename", "__typename", null, false, null),
                    h9.q_2.g.g("errors", "errors", null, true, null)
            )
        }
    }

    data class Data(val inactive: Inactive) : h9.m_2.b_2 {
        companion object {
            val selections: Array<h9.q_2> = arrayOf(
                    h9.q_2.g.h("inactive", "inactive", mapOf("conversationId" to mapOf("kind" to "Variable", "variableName" to "conversationId")), false, null)
            )
        }
    }

    companion object {
        /**
         * The document declares one required String variable, bound to the inactive field's
         * conversationId argument.
         */
        private val document: String = j9.k_2.a("mutation Inactive(\$conversationId: String!) {\n  inactive(conversationId: \$conversationId) {\n    __typename\n    errors\n  }\n}")

        private val operationId: String = "62292aa47f3b1f09458bb33338dad855384f53779e8decf3ee163200935f9fd8"

        private val operationName: h9.n_2 = object : h9.n_2 {
            override fun name(): String = "Inactive"
        }
    }
}
