/*
 * Describes a GraphQL mutation that takes one conversation id and returns an object holding a type
 * name and an optional error list. The id lives in the constructor property, and both the
 * variables map and the inner variables writer read it from there when the request is built. A
 * response becomes Data through the response mapper, which reads the single object field described
 * in Data.FIELDS and requires it to be present. Payload and Data can also write themselves back
 * out through marshallers that rely on the same FIELDS arrays.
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

class DisableNotificationsMutation(val conversationId: String) : DefaultMutation<DisableNotificationsMutation.Data, DisableNotificationsMutation.Data, Operation.Variables> {
  @Transient
  val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = DisableNotificationsVariablesWriter()

    // Builds a fresh map on each call, always with exactly one entry, keyed by the variable name
    // the query document declares.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["conversationId"] = conversationId
      return result
    }
  }

  override fun operationId(): String = "79737c7dc373032fa083ff19c1371ec74b958b76caec9c88373794d7c9d3acfd"

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DisableNotificationsResponseMapper()

  override fun queryDocument(): String = DisableNotificationsMutation.operationDocument

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun variables(): Operation.Variables = variables

  /**
   * A null input gives null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = DisableNotificationsMutation.operationName

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DisableNotificationsMutation) return false

    if (this.conversationId != other.conversationId) return false
    return true
  }

  /**
   * Uses only conversationId, matching equals, so two mutations for the same conversation hash
   * alike.
   */
  override fun hashCode(): Int = conversationId.hashCode()

  override fun toString(): String =
    "DisableNotificationsMutation(conversationId=$conversationId)"

  object DisableNotificationsOperationName : OperationName {
    override fun name(): String = "disableNotifications"
  }

  class Payload(
    val typename: String,
    errors: ArrayList<Any?>?
  ) {
    val errors: List<Any?>? = errors

    fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], typename)
      // Each error item is cast to ErrorCode and written as its raw string, so the list must hold
      // only ErrorCode values; the safe call handles a null list.
      writer.writeList(FIELDS[1], errors) { values, items -> values?.forEach { items.writeString((it as ErrorCode).rawValue) } }
    }

    companion object {
      /**
       * Index 0 is the required __typename string and index 1 the optional errors list; the
       * marshaller reads them by position, so their order matters.
       */
      val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forList("errors", "errors", null, true, null))
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Payload) return false

      if (this.typename != other.typename) return false
      if (this.errors != other.errors) return false
      return true
    }

    override fun hashCode(): Int {
      var p0 = typename.hashCode()
      // A null errors list hashes as 0, so in that case the result is 31 times the typename hash.
      p0 = 31 * p0 + errors.hashCode()
      return p0
    }

    override fun toString(): String =
      "DisableNotifications(__typename=$typename, errors=$errors)"
  }

  class Data(val disableNotifications: DisableNotificationsMutation.Payload) : Operation.Data {
    override fun marshaller() = ResponseFieldMarshaller.invoke { it.writeObject(FIELDS[0], disableNotifications.marshaller()) }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (this.disableNotifications != other.disableNotifications) return false
      return true
    }

    override fun hashCode(): Int = disableNotifications.hashCode()

    override fun toString(): String =
      "Data(disableNotifications=$disableNotifications)"

    companion object {
      /**
       * Declares the single required object field and binds its conversationId argument to the
       * operation variable of the same name rather than to a literal.
       */
      val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("disableNotifications", "disableNotifications",
          mapOf("conversationId" to mapOf("kind" to "Variable", "variableName" to
          "conversationId")), false, null))
    }
  }

  // Writes the operation variables into the request body.
  inner class DisableNotificationsVariablesWriter() : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("conversationId", this@DisableNotificationsMutation.conversationId)
    }
  }

  class DisableNotificationsResponseMapper : ResponseFieldMapper<Data> {
    /**
     * The !! throws if the object is missing from the response, and the cast throws if the reader
     * returns anything other than a Payload.
     */
    override fun map(responseReader: ResponseReader): Data = Data(responseReader.readObject(Data.FIELDS[0],
        DisableNotificationsPayloadReader)!! as Payload)
  }

  companion object {
    /**
     * Minified once when the companion is initialized; the variable name here must match the key
     * written by the variables writer.
     */
    val operationDocument: String =
        QueryDocumentMinifier.minify("""
        |mutation disableNotifications(${'$'}conversationId: String!) {
        |  disableNotifications(conversationId: ${'$'}conversationId) {
        |    __typename
        |    errors
        |  }
        |}
        """.trimMargin())

    val operationName: OperationName = DisableNotificationsOperationName
  }
}
