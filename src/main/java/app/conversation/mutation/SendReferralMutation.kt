/*
 * Defines the GraphQL mutation SendReferral, which takes a conversationId and a referralId and
 * returns a Message, and provides the operation's query text, name, id, variables, request body
 * and response mapping. Both constructor values leave through the variables object, whose valueMap
 * and marshaller use the same two keys that Data.RESPONSE_FIELDS and QUERY_DOCUMENT bind as
 * arguments to sendReferral. The response comes back through the private
 * SendReferralResponseMapper, which reads the sendReferral object with WrapperObjectReader into
 * Data, then SendReferral, then a Message in Fragments. The marshaller methods on Data and
 * SendReferral write the same fields back out in that order.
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
 * Data-class equality covers conversationId and referralId only; the variables field is declared
 * in the body, so it takes no part in equals or hashCode, and copy() builds a fresh variables
 * object from the copied values.
 */
data class SendReferralMutation (
    val conversationId: String,
    val referralId: String) : DefaultMutation<SendReferralMutation.Data, SendReferralMutation.Data, Operation.Variables> {

    /**
     * Writes both variables as strings in declaration order; the keys must match the
     * $conversationId and $referralId names the query document declares.
     */
    private class SendReferralVariablesMarshaller(private val mutation: SendReferralMutation) : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeString("conversationId", mutation.conversationId)
            writer.writeString("referralId", mutation.referralId)
        }
    }

    /**
     * Private, so the mapper can only be obtained through responseFieldMapper().
     */
    private  class  SendReferralResponseMapper  : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader) : Data {
            // A null result from readObject throws at !!, so a missing sendReferral fails instead
            // of yielding Data.
            return  Data(
                sendReferral = reader.readObject<SendReferral>(Data.RESPONSE_FIELDS[0],
                    WrapperObjectReader)!!
            )
        }
    }

    /**
     * Transient, so JVM serialization skips it; built once per instance, it reads conversationId
     * and referralId from the enclosing mutation.
     */
    @Transient
    private val variables: Operation.Variables =  object : Operation.Variables()  {
        override fun valueMap(): Map<String, Any> {
            // A new map on every call, keyed exactly as the marshaller and the argument map
            // expect.
            val result = mutableMapOf<String, Any>()
            result["conversationId"] = conversationId
            result["referralId"] = referralId
            return  result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Hands over the enclosing mutation, from which the marshaller reads both values.
            return SendReferralVariablesMarshaller(this@SendReferralMutation)
        }
    }

    /**
     * The sendReferral result object: __typename plus the Message spread into it by the ...Message
     * fragment.
     */
    data class SendReferral(
        val __typename: String,
        val fragments: Fragments ) {

        /**
         * Writes __typename under RESPONSE_FIELDS[0], then lets the Message's own marshaller write
         * the fragment fields into the same object.
         */
        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeFragment(fragments.message.marshaller())
        }

        /**
         * Holds the one fragment the selection spreads; message is non-nullable, so it is always
         * present.
         */
        data class Fragments(
            val message: Message
        ) {
            companion object {
                /**
                 * Describes the fragment spread as a forFragment field keyed on __typename, with
                 * no conditions.
                 */
                val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)                )

            }
        }

        companion object {
            /**
             * Entry 0 is the required __typename string that marshaller writes; false in each
             * forString call marks the field non-optional.
             */
            val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false,  null),
                ResponseField.forString("__typename", "__typename", null, false,  null)            )

        }
    }

    data class Data(val sendReferral: SendReferral) : Operation.Data {
        /**
         * Writes the sendReferral object under RESPONSE_FIELDS[0], delegating its fields to
         * SendReferral.marshaller.
         */
        override fun marshaller() = ResponseFieldMarshaller.invoke { it.writeObject(RESPONSE_FIELDS[0], sendReferral.marshaller()) }

        companion object {
            /**
             * Each argument of sendReferral is bound to the operation variable with the same name
             * (kind Variable), so both values come from variables() at request time, not from
             * literals in this map. The false flag marks the field as required.
             */
            val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(
                ResponseField.forObject("sendReferral", "sendReferral",
                    mapOf<String, Any>(
                        "conversationId" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "conversationId"
                        ),
                        "referralId" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "referralId"
                        )
                    ), false,  null )
            )
        }
    }

    override fun operationId(): String {
        // Fixed for the class; every instance returns it whatever its conversationId or
        // referralId.
        return "c0e3e2b2eb25b1efb6aacf321a0a634425f1a6306f9c422dbc806a13e5f0d6d6"
    }

    override fun queryDocument(): String {
        return SendReferralMutation.QUERY_DOCUMENT
    }

    /**
     * Returns the one Variables object created with this instance.
     */
    override fun variables() = variables

    /**
     * Data is returned as is, null included, since the wrapped and raw data types are the same.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun name() = SendReferralMutation.OPERATION_NAME

    /**
     * Creates a new stateless mapper on every call.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = SendReferralResponseMapper()
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ) : ByteString {
        // Flags pass through unchanged; the composer builds the body from this mutation's name,
        // variables and query document.
        return OperationRequestBodyComposer.compose(this@SendReferralMutation , autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    companion object {
        /**
         * Minified once at companion initialisation. The mutation selects __typename and the
         * Message fragment on sendReferral, and the fragment text matches the copy in
         * NewMessageSubscription, so an edit in one file does not reach the other. Payload fields
         * are chosen by one inline fragment per payload type, so a payload whose type matches none
         * of them returns only __typename.
         */
        private val QUERY_DOCUMENT : String = QueryDocumentMinifier.minify(
                    "mutation SendReferral(\$conversationId: String!, \$referralId: String!) {\n" +
                    "  sendReferral(conversationId: \$conversationId, referralId: \$referralId) {\n" +
                    "    __typename\n" +
                    "    ...Message\n" +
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
                    "}"
        )
        /**
         * Reports SendReferral, matching the operation name declared in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME : OperationName  = object  : OperationName {
            override fun name(): String  {
                return "SendReferral"
            }
        }
    }
}
