/*
 * Defines the mutation that registers fcmToken for one conversation: its variables, its minified
 * document, its request and response shapes, and how its response is read. The two strings go out
 * through both valueMap and PushTokenVariablesWriter. The enableNotifications result comes back as
 * Data wrapping a Payload of typename and optional error codes.
 */
package app.conversation.mutation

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
import param.model.ErrorCode

/**
 * Registers the device's FCM token for push notifications of one conversation; the counterpart of
 * DisableNotificationsMutation.
 */
class PushTokenEvent(val conversationId: String, val fcmToken: String) : DefaultMutation<PushTokenEvent.Data, PushTokenEvent.Data, Operation.Variables> {
  @Transient
  val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = PushTokenVariablesWriter()

    // The keys are the variable names used in operationDocument and in the argument map of
    // Data.FIELDS, so renaming one of them without the others leaves them out of step.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["conversationId"] = conversationId
      result["fcmToken"] = fcmToken
      return result
    }
  }

  /**
   * A fixed string that is not derived from operationDocument at runtime, so editing the document
   * leaves it unchanged.
   */
  override fun operationId(): String = "0301f8c55ffb79e6e2b54aefea02d3d7aeae3a7678235e0dbbad605327bd82d1"

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = PushTokenResponseMapper()

  override fun queryDocument(): String = PushTokenEvent.operationDocument

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun variables(): Operation.Variables = variables

  /**
   * Data is also the result type, so response data passes through unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = PushTokenEvent.operationName

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PushTokenEvent) return false

    if (this.conversationId != other.conversationId) return false
    if (this.fcmToken != other.fcmToken) return false
    return true
  }

  /**
   * Combines both strings with the 31 multiplier, so any two instances that equals accepts always
   * have the same hash.
   */
  override fun hashCode(): Int = 31 * conversationId.hashCode() + fcmToken.hashCode()

  override fun toString(): String =
    "PushTokenEvent(conversationId=$conversationId, fcmToken=$fcmToken)"

  object PushTokenOperationName : OperationName {
    override fun name(): String = "enableNotifications"
  }

  /**
   * errors may be null, and each ErrorCode is written back as its rawValue string.
   */
  data class Payload(val typename: String, val errors: List<ErrorCode>?) {
    fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], typename)
      writer.writeList(FIELDS[1], errors) { values, items -> values?.forEach { items.writeString(it.rawValue) } }
    }

    companion object {
      /**
       * The fourth argument is the optional flag: __typename is required (false), and errors may
       * be null (true).
       */
      val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forList("errors", "errors", null, true, null))
    }
  }

  data class Data(val enableNotifications: Payload) : Operation.Data {
    override fun marshaller() = ResponseFieldMarshaller.invoke { it.writeObject(FIELDS[0], enableNotifications.marshaller()) }

    companion object {
      /**
       * The argument map tells Apollo to take conversationId and fcmToken from the variables of
       * the same names rather than from literal values.
       */
      val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("enableNotifications", "enableNotifications",
          mapOf("conversationId" to mapOf("kind" to "Variable", "variableName" to "conversationId"),
          "fcmToken" to mapOf("kind" to "Variable", "variableName" to "fcmToken")), false, null))
    }
  }

  // Writes the operation variables into the request body.
  inner class PushTokenVariablesWriter() : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("conversationId", this@PushTokenEvent.conversationId)
      writer.writeString("fcmToken", this@PushTokenEvent.fcmToken)
    }
  }

  class PushTokenResponseMapper : ResponseFieldMapper<Data> {
    /**
     * The !! makes a missing enableNotifications object throw NullPointerException instead of
     * building Data.
     */
    override fun map(responseReader: ResponseReader): Data = Data(responseReader.readObject(Data.FIELDS[0],
        StringListReader)!!)
  }

  companion object {
    /**
     * Built and minified once, when the companion initializes. Each ${'$'} yields a literal dollar
     * sign inside the raw string, and trimMargin strips the bar margins before minifying.
     */
    val operationDocument: String =
        QueryDocumentMinifier.minify("""
        |mutation enableNotifications(${'$'}conversationId: String!, ${'$'}fcmToken: String!) {
        |  enableNotifications(conversationId: ${'$'}conversationId, fcmToken: ${'$'}fcmToken) {
        |    __typename
        |    errors
        |  }
        |}
        """.trimMargin())

    val operationName: OperationName = PushTokenOperationName
  }
}
