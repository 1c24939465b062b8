/*
 * Describes the SendText mutation, which posts text into a conversation and reads back the created
 * message through the Message fragment. The constructor values feed the variables object as well
 * as the equality and hash methods. composeRequestBody passes the operation to
 * OperationRequestBodyComposer, which gathers its name, variables, document and id through the
 * overrides. On the way back, DataMapper builds a Data around a SendText, whose Fragments holds
 * the parsed Message, and each marshaller writes fields back in the order of its selections array.
 */
package app.conversation.mutation

import app.model.json.Message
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

class SendTextMutation(val conversationId: String, val text: String) : DefaultMutation<SendTextMutation.Data, SendTextMutation.Data, Operation.Variables> {

    class DataMapper : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            // FragmentFieldMapper reads the sendText object. The !! throws NullPointerException if
            // it yields null, since Data cannot hold a missing sendText.
            return Data(reader.readObject(Data.selections[0], FragmentFieldMapper)!!)
        }
    }

    /**
     * Transient field, left out of Java serialization. valueMap and marshal read conversationId
     * and text when called, in that order.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // variable values by name
        override fun valueMap(): Map<String, Any?> = mapOf("conversationId" to conversationId, "text" to text)

        // writes the variables into the request
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeString("conversationId", conversationId)
                writer.writeString("text", text)
            }
        }
    }


    /**
     * Every instance shares the companion OperationName, which reports SendText.
     */
    override fun name(): OperationName = operationName

    // operation id
    override fun operationId(): String = operationId

    // query document
    override fun queryDocument(): String = document

    // response data mapper
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    // wraps the response data
    override fun wrapData(data: SendTextMutation.Data?): SendTextMutation.Data? = data

    // variables of this operation
    override fun variables(): Operation.Variables = variables

    // request body of this operation
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Combines both fields in the usual way: with conversationId hashing to 1 and text to 2, the
     * result is 31 * 1 + 2 = 33. It uses the same two fields as equals, so equal instances hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    /**
     * The message text appears verbatim in the string, so logging this object logs the message
     * content.
     */
    override fun toString(): String = "SendTextMutation(conversationId=$conversationId, text=$text)"

    /**
     * Checks identity first, then type, then the two fields in turn; any difference returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendTextMutation) return false
        if (conversationId != other.conversationId) return false
        if (text != other.text) return false
        return true
    }

    data class SendText(val __typename: String, val fragments: Fragments) {
        /**
         * Writes __typename from the first selection. The Message fragment's own marshaller then
         * writes its fields into the same object rather than into a nested one.
         */
        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(selections[0], __typename)
            writer.writeFragment(fragments.message.marshaller())
        }

        companion object {
            val selections: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        /**
         * Holds the Message read from the ...Message spread. Its selections list that spread as a
         * fragment keyed on __typename.
         */
        data class Fragments(val message: Message) {
            companion object {
                val selections: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class Data(val sendText: SendText) : Operation.Data {
        override fun marshaller() = ResponseFieldMarshaller.invoke { it.writeObject(selections[0], sendText.marshaller()) }

        companion object {
            /**
             * The sendText field takes two arguments. Each is marked kind Variable, so its value
             * comes from the operation variable of the same name rather than from a literal.
             */
            val selections: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("sendText", "sendText", mapOf("conversationId" to mapOf("kind" to "Variable", "variableName" to "conversationId"), "text" to mapOf("kind" to "Variable", "variableName" to "text")), false, null)
            )
        }
    }

    companion object {
        /**
         * Minified once when the companion is set up. The Message fragment selects id, time,
         * author with its metadata, and status. It also selects a payload whose fields depend on
         * its concrete type through inline fragments. For File, the type field is aliased as
         * fileType, so the response key differs from the schema field name.
         */
        private val document: String = QueryDocumentMinifier.minify("mutation SendText(\$conversationId: String!, \$text: String!) {\n  sendText(conversationId: \$conversationId, text: \$text) {\n    __typename\n    ...Message\n  }\n}\nfragment Message on Message {\n  __typename\n  id\n  time\n  author {\n    __typename\n    appId\n    userId\n    metadata {\n      __typename\n      instanceId\n      appId\n      userId\n      firstName\n      lastName\n      profilePictureUrl\n    }\n  }\n  payload {\n    __typename\n    ... on Text {\n      value\n    }\n    ... on File {\n      fileId\n      url\n      fileType: type\n      dimensions {\n        __typename\n        width\n        height\n      }\n    }\n    ... on Button {\n      buttonId\n    }\n    ... on UrlButtonTemplate {\n      message\n      caption\n      url\n    }\n    ... on CallButtonTemplate {\n      message\n      caption\n      phoneNumber\n    }\n    ... on QuickButtonsTemplate {\n      message\n      buttons {\n        __typename\n        caption\n        buttonId\n      }\n    }\n    ... on PersistentButtonsTemplate {\n      message\n      buttons {\n        __typename\n        ... on ActionButtonDefault {\n          caption\n          buttonId\n        }\n        ... on ActionButtonUrl {\n          caption\n          url\n        }\n        ... on ActionButtonCall {\n          caption\n          phoneNumber\n        }\n      }\n    }\n    ... on ImageTemplate {\n      url\n      dimensions {\n        __typename\n        width\n        height\n      }\n      buttons {\n        __typename\n        ... on ActionButtonDefault {\n          caption\n          buttonId\n        }\n        ... on ActionButtonUrl {\n          caption\n          url\n        }\n        ... on ActionButtonCall {\n          caption\n          phoneNumber\n        }\n      }\n    }\n    ... on CarouselTemplate {\n      ratio\n      elements {\n        __typename\n        title\n        subtitle\n        imageUrl\n        buttons {\n          __typename\n          ... on ActionButtonDefault {\n            caption\n            buttonId\n          }\n          ... on ActionButtonUrl {\n            caption\n            url\n          }\n          ... on ActionButtonCall {\n            caption\n            phoneNumber\n          }\n        }\n      }\n    }\n    ... on TypingOn {\n      placeholder\n    }\n    ... on LocationTemplate {\n      message\n    }\n    ... on Location {\n      latitude\n      longitude\n    }\n    ... on VideoTemplate {\n      url\n      buttons {\n        __typename\n        ... on ActionButtonDefault {\n          caption\n          buttonId\n        }\n        ... on ActionButtonUrl {\n          caption\n          url\n        }\n        ... on ActionButtonCall {\n          caption\n          phoneNumber\n        }\n      }\n    }\n    ... on AudioTemplate {\n      url\n    }\n    ... on Announcement {\n      text\n      visibility\n    }\n  }\n  status\n}")

        private val operationId: String = "d7ff39efb16a3779030231b55efaf3b24c92f941ec82d084e21ba8b7f4e364e2"

        private val operationName: OperationName = object : OperationName {
            override fun name(): String = "SendText"
        }
    }
}
