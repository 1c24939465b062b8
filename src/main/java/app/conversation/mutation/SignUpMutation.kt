package app.conversation.mutation

/**
 * Sign up as a new user using an instance
 */
class SignUpMutation(val instanceId: String) : h9.l_2<SignUpMutation.Data> {

    class DataMapper : j9.m_2<Data> {
        override fun a(reader: j9.n_2): Data {
            // The cast to Signup? lets a null result through, matching Data's nullable signup. The
            // other mutations here throw on null instead.
            return Data(reader.i(Data.selections[0], NamedStringsMapper) as Signup?)
        }
    }

    @Transient
    private val variables = object : h9.m_2.c_2() {
        // variable values by name
        override fun c(): Map<String, Any?> = linkedMapOf("instanceId" to instanceId)

        // writes the variables into the request
        override fun b(): j9.f_2 = object : j9.f_2 {
            override fun a(writer: j9.g_2) {
                // The key must match $instanceId in the document and the variableName in
                // Data.selections.
                writer.a("instanceId", instanceId)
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
    override fun f(data: SignUpMutation.Data): h9.m_2.b_2 = data

    // variables of this operation
    override fun e(): h9.m_2.c_2 = variables

    // request body of this operation
    override fun d(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: h9.s_2): ql.h_2 =
        j9.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Equality and hash use only instanceId, so two sign-ups for the same instance compare equal.
     */
    override fun hashCode(): Int = instanceId.hashCode()

    override fun toString(): String = "SignUpMutation(instanceId=$instanceId)"

    override fun equals(other: Any?): Boolean = other is SignUpMutation && this.instanceId == other.instanceId

    /**
     * All three fields are non-null once a Signup exists; the only thing that can be absent is the
     * Signup itself.
     */
    data class Signup(val __typename: String, val userId: String, val password: String) {
        companion object {
            val selections: Array<h9.q_2> = arrayOf(
                    h9.q_2.g.i("__typename", "__typename", null, false, null),
                    h9.q_2.g.i("userId", "userId", null, false, null),
                    h9.q_2.g.i("password", "password", null, false, null)
            )
        }
    }

    /**
     * signup may be null, so callers must check it before reading userId or password.
     */
    data class Data(val signup: Signup?) : h9.m_2.b_2 {
        companion object {
            val selections: Array<h9.q_2> = arrayOf(
                    h9.q_2.g.h("signup", "signup", mapOf("instanceId" to mapOf("kind" to "Variable", "variableName" to "instanceId")), true, null)
            )
        }
    }

    companion object {
        private val document: String = j9.k_2.a("mutation SignUp(\$instanceId: String!) {\n  signup(instanceId: \$instanceId) {\n    __typename\n    userId\n    password\n  }\n}")

        private val operationId: String = "da2316d69dc246fb1de369798fae82e1434a58fb831173d60488982627308970"

        private val operationName: h9.n_2 = object : h9.n_2 {
            override fun name(): String = "SignUp"
        }
    }
}
