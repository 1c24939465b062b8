/*
 * Describes the sendFile GraphQL mutation, which takes a conversation id and a file id and returns
 * a Message. On the request side, OperationRequestBodyComposer builds the body from
 * QUERY_DOCUMENT, operationId and the variables object, whose value map and SendFileVariables
 * marshaller carry the two constructor values. On the response side, SendFileMutationParser reads
 * Data.FIELDS[0] with SendFileReader, which reads the __typename and Message fragment of SendFile.
 * Data and SendFile can be written back out through marshallers that use the same ResponseField
 * arrays as the readers.
 */
package app.conversation.mutation

import app.model.json.Message
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import okio.ByteString

/**
 * As a data class, equality and hashCode cover only conversationId and fileId; the variables field
 * declared in the body is not part of them.
 */
data class SendFileMutation(val conversationId: String, val fileId: String) : DefaultMutation<SendFileMutation.Data, SendFileMutation.Data, Operation.Variables> {

    /**
     * Returns a fixed identifier as it is; nothing here derives it from QUERY_DOCUMENT, so editing
     * the document leaves this value unchanged.
     */
    override fun operationId(): String {
        return "3c0b3e83351676dab9a513c09288ea7134b2d93f77e5a0e48d569a55ba467844"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Hands the whole operation to the library composer, which reads its name, variables, id and
     * document; the two flags and the scalar adapters are passed through unchanged.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return SendFileMutationParser()
    }

    /**
     * Data serves as both the data type and the wrapped type, so the value is returned as
     * received, null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // A LinkedHashMap keeps insertion order, so the map always lists conversationId before
            // fileId, the same order SendFileVariables writes them.
            val result = LinkedHashMap<String, Any?>()
            result["conversationId"] = conversationId
            result["fileId"] = fileId
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // Passing the outer mutation lets SendFileVariables read the same two properties; both
            // this map and that marshaller use the variable names declared in QUERY_DOCUMENT.
            return SendFileVariables(this@SendFileMutation)
        }
    }

    data class Data(val sendFile: SendFile) : Operation.Data {
        /**
         * Writes the single sendFile object under FIELDS[0] using SendFile's own marshaller.
         */
        override fun marshaller() = ResponseFieldMarshaller.invoke { it.writeObject(FIELDS[0], sendFile.marshaller()) }

        companion object {
            /**
             * The argument map binds each sendFile argument to the variable of the same name, and
             * the false flag marks the field as not optional, which matches the !! in
             * SendFileMutationParser.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("sendFile", "sendFile", mapOf<String, Any>(
                            "conversationId" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "conversationId"),
                            "fileId" to mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "fileId")
                    ), false, null)
            )
        }
    }

    data class SendFile(val __typename: String,
                        val fragments: Fragments) {
        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // After __typename is written, writing passes to the Message fragment's own
            // marshaller, so the fields it emits depend on Message and not on this class.
            writer.writeFragment(fragments.message.marshaller())
        }

        companion object {
            /**
             * Both entries describe the same non-null __typename string; index 0 is the one that
             * the marshaller and SendFileReader use.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(val message: Message) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                // This value matches the operation name declared in QUERY_DOCUMENT, sendFile.
                return "sendFile"
            }
        }
        /**
         * ${"$"} inserts a literal dollar sign, because raw strings have no escapes and a bare $
         * would start a template; the text is stripped of its indentation and then minified. The
         * alias fileType: type means the type of the File payload arrives under the key fileType.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
      mutation sendFile(${"$"}conversationId: String!, ${"$"}fileId: String!) {
        sendFile(conversationId: ${"$"}conversationId, fileId: ${"$"}fileId) {
          __typename
          ...Message
        }
      }
      fragment Message on Message {
        __typename
        id
        time
        author {
          __typename
          appId
          userId
          metadata {
            __typename
            instanceId
            appId
            userId
            firstName
            lastName
            profilePictureUrl
          }
        }
        payload {
          __typename
          ... on Text {
            value
          }
          ... on File {
            fileId
            url
            fileType: type
            dimensions {
              __typename
              width
              height
            }
          }
          ... on Button {
            buttonId
          }
          ... on UrlButtonTemplate {
            message
            caption
            url
          }
          ... on CallButtonTemplate {
            message
            caption
            phoneNumber
          }
          ... on QuickButtonsTemplate {
            message
            buttons {
              __typename
              caption
              buttonId
            }
          }
          ... on PersistentButtonsTemplate {
            message
            buttons {
              __typename
              ... on ActionButtonDefault {
                caption
                buttonId
              }
              ... on ActionButtonUrl {
                caption
                url
              }
              ... on ActionButtonCall {
                caption
                phoneNumber
              }
            }
          }
          ... on ImageTemplate {
            url
            dimensions {
              __typename
              width
              height
            }
            buttons {
              __typename
              ... on ActionButtonDefault {
                caption
                buttonId
              }
              ... on ActionButtonUrl {
                caption
                url
              }
              ... on ActionButtonCall {
                caption
                phoneNumber
              }
            }
          }
          ... on CarouselTemplate {
            ratio
            elements {
              __typename
              title
              subtitle
              imageUrl
              buttons {
                __typename
                ... on ActionButtonDefault {
                  caption
                  buttonId
                }
                ... on ActionButtonUrl {
                  caption
                  url
                }
                ... on ActionButtonCall {
                  caption
                  phoneNumber
                }
              }
            }
          }
          ... on TypingOn {
            placeholder
          }
          ... on LocationTemplate {
            message
          }
          ... on Location {
            latitude
            longitude
          }
          ... on VideoTemplate {
            url
            buttons {
              __typename
              ... on ActionButtonDefault {
                caption
                buttonId
              }
              ... on ActionButtonUrl {
                caption
                url
              }
              ... on ActionButtonCall {
                caption
                phoneNumber
              }
            }
          }
          ... on AudioTemplate {
            url
          }
          ... on Announcement {
            text
            visibility
          }
        }
        status
      }
    """.trimIndent())
    }
}
