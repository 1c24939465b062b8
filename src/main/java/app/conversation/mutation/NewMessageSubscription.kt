/*
 * Defines the GraphQL subscription NewMessage for one conversation and supplies each piece an
 * Apollo operation needs: query text, name, id, variables, request body and response mapping. The
 * constructor's conversationId leaves through the variables object, whose valueMap and marshaller
 * use the same key that Data.RESPONSE_FIELDS and QUERY_DOCUMENT bind as the newMessage argument.
 * Responses come back through NewMessageResponseMapper, which reads the newMessage object with
 * NewMessageMapper into Data, then NewMessage, and finally a Message held in Fragments. The
 * marshaller methods on Data and NewMessage write those same fields back out in reading order.
 */
package app.conversation.mutation

import app.model.json.Message
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString

/**
 * Equality and hashCode of this data class depend only on conversationId; the variables field lies
 * outside the primary constructor, so two subscriptions for the same conversation compare equal.
 */
data class NewMessageSubscription(val conversationId: String) : DefaultSubscription<NewMessageSubscription.Data, NewMessageSubscription.Data, Operation.Variables> {
    /**
     * Writes the variables as typed input fields; the key must stay the literal conversationId
     * that the query document declares as $conversationId.
     */
    private  class NewMessageVariablesMarshaller(private val subscription: NewMessageSubscription) : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeString("conversationId",subscription.conversationId)
        }
    }

    /**
     * Marked transient so JVM serialization skips the anonymous object; it is built once per
     * instance and captures conversationId from the enclosing subscription.
     */
    @Transient
    private val variables: Operation.Variables =  object : Operation.Variables()  {
        override fun valueMap(): Map<String, Any> {
            // A fresh map is built on each call, so callers that edit it leave the subscription
            // untouched.
            val result = mutableMapOf<String, Any>()
            result["conversationId"] = conversationId
            return  result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Passes the outer subscription rather than this Variables object, because the
            // marshaller reads conversationId from it.
            return NewMessageVariablesMarshaller(this@NewMessageSubscription)
        }
    }

    override fun operationId(): String {
        // The same constant for every instance; it does not vary with conversationId.
        return "68eb4e47b32673ee6dc9202a98fcf1cc5678634fb032c38213d147c6d107d874"
    }

    override fun queryDocument(): String {
        return NewMessageSubscription.QUERY_DOCUMENT
    }

    /**
     * Returns the one Variables object created with this instance, not a new one per call.
     */
    override fun variables() = variables

    /**
     * No wrapping: the data type and the wrapped type are the same Data, so the value, null
     * included, is returned as given.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun name() = NewMessageSubscription.OPERATION_NAME

    /**
     * Returns a new NewMessageResponseMapper on each call; the mapper keeps no fields.
     */
    override fun responseFieldMapper() = NewMessageResponseMapper()

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ) : ByteString {
        // The flags are passed through unchanged; the composer builds the body from this
        // subscription's own name, variables and query document.
        return OperationRequestBodyComposer.compose(this@NewMessageSubscription , autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }
/**
 * Holds the newMessage object: its __typename and the Message fragment read from that same object.
 */
data  class NewMessage(val __typename:String, val fragments: Fragments ) {
      /**
       * Writes __typename first, then delegates the fragment fields to the marshaller the Message
       * returns, in the same order NewMessageMapper reads them.
       */
      fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeFragment(fragments.message.marshaller())
      }
      /**
       * Wraps the single fragment this selection spreads, ...Message, as a non-null Message value.
       */
      data class Fragments(val message: Message )
     {
            companion object {
                /**
                 * One forFragment entry keyed on __typename with no conditions; NewMessageMapper
                 * passes it to readFragment together with MessageMapper2.
                 */
                val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(
                       ResponseField.forFragment("__typename", "__typename", null)                )
            }
        }

        companion object {
            /**
             * Entry 0 names the __typename string read by NewMessageMapper and written by
             * marshaller; false in each forString call marks the field non-optional.
             */
            val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(
                       ResponseField.forString("__typename", "__typename", null, false,  null),
                       ResponseField.forString("__typename", "__typename", null, false,  null)            )
        }

      }

  data class Data(val newMessage: NewMessage) : Operation.Data {
        /**
         * Writes newMessage under RESPONSE_FIELDS[0], delegating its contents to
         * NewMessage.marshaller.
         */
        override fun marshaller() = ResponseFieldMarshaller.invoke { it.writeObject(RESPONSE_FIELDS[0], newMessage.marshaller()) }

        companion object {
            /**
             * The argument map binds the field's conversationId argument to the operation variable
             * of the same name; kind Variable means the value is taken from variables() rather
             * than from a literal in this map.
             */
            val RESPONSE_FIELDS : Array<ResponseField> = arrayOf(
                ResponseField.forObject("newMessage", "newMessage",
                    mapOf<String, Any>(
                        "conversationId" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "conversationId"
                        )
                    ), false,  null )
            )
        }

    }

  class NewMessageResponseMapper : ResponseFieldMapper<Data> {
        /**
         * Reads the required newMessage field; a null object from the reader throws at !! instead
         * of producing Data.
         */
        override fun map(reader: ResponseReader) : Data {
            return  Data(
                newMessage= reader.readObject<NewMessageSubscription.NewMessage>(Data.RESPONSE_FIELDS[0],
                    NewMessageMapper)!!
            )
        }

    }

    companion object {
    /**
     * Compacted once, when the companion is initialised. Besides the top-level selection it
     * carries the full Message fragment, whose text matches the copy in SendReferralMutation, so
     * editing the fragment here leaves that operation's selection unchanged. The File payload's
     * type field comes back under the alias fileType.
     */
    private val QUERY_DOCUMENT : String = QueryDocumentMinifier.minify(
                "subscription NewMessage(\$conversationId: String!) {\n" +
                "  newMessage(conversationId: \$conversationId) {\n" +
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
                "}")

    /**
     * Reports NewMessage, the same name the subscription declares in QUERY_DOCUMENT.
     */
    private val OPERATION_NAME : OperationName  = object  : OperationName {
            override fun name(): String  {
                return "NewMessage"
            }
        }
  }
}
