/*
 * Describes a GraphQL mutation that sends a required conversation id plus nine optional inputs and
 * returns a type name with an optional error list. Each optional input is checked against its
 * defined flag in two parallel places, the variables map and the inner variables writer. Both must
 * be kept in step whenever an input is added or renamed, along with the query document and the
 * argument map in Data.FIELDS. The custom parameter list is written item by item through
 * CustomParamsListWriter, and responses come back through MetadataResponseMapper into Data, which
 * wraps one required Payload.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.Input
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
import param.model.CustomParam
import param.model.CustomParamWriter
import param.model.ErrorCode

/**
 * Each optional input carries a flag defined and a value; when defined is true the value is sent even if it
 * is null, so an explicit null differs from an absent key.
 */
class MetadataMutation(
  val conversationId: String,
  val firstName: Input<String?>,
  val lastName: Input<String?>,
  val name: Input<String?>,
  val imageFileId: Input<String?>,
  val locale: Input<String?>,
  val timeZone: Input<String?>,
  val phoneNumber: Input<String?>,
  val email: Input<String?>,
  val customParams: Input<List<CustomParam>?>
) : DefaultMutation<MetadataMutation.Data, MetadataMutation.Data, Operation.Variables> {
  // Only inputs that were explicitly set are sent as variables.
  @Transient
  val variables: Operation.Variables = object : Operation.Variables() {
    // Returns a new writer on each call; because it is an inner class, it reads the current
    // constructor properties of this mutation.
    override fun marshaller(): InputFieldMarshaller = MetadataVariablesWriter()

    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // Set unconditionally because the document declares it non-null; for example, with firstName
      // defined as a value, email defined as null and the rest not defined, the map ends up with
      // conversationId, firstName and an explicit null email, three keys in all.
      result["conversationId"] = conversationId
      if(firstName.defined) {
        // Stores the value even when it is null, so the map holds an explicit null entry.
        result["firstName"] = firstName.value
      }
      if(lastName.defined) {
        result["lastName"] = lastName.value
      }
      if(name.defined) {
        result["name"] = name.value
      }
      if(imageFileId.defined) {
        result["imageFileId"] = imageFileId.value
      }
      if(locale.defined) {
        result["locale"] = locale.value
      }
      if(timeZone.defined) {
        result["timeZone"] = timeZone.value
      }
      if(phoneNumber.defined) {
        result["phoneNumber"] = phoneNumber.value
      }
      if(email.defined) {
        result["email"] = email.value
      }
      if(customParams.defined) {
        // The list is stored as given rather than converted to objects; only the writer turns each
        // item into an object.
        result["customParams"] = customParams.value
      }
      return result
    }
  }

  override fun operationId(): String = "1b149c67ef3b907e288d915100f36cda88a2261b778af169037829c09ed68194"

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = MetadataResponseMapper()

  override fun queryDocument(): String = MetadataMutation.operationDocument

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun variables(): Operation.Variables = variables

  /**
   * A null input gives null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = MetadataMutation.operationName

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MetadataMutation) return false

    if (this.conversationId != other.conversationId) return false
    if (this.firstName != other.firstName) return false
    if (this.lastName != other.lastName) return false
    if (this.name != other.name) return false
    if (this.imageFileId != other.imageFileId) return false
    if (this.locale != other.locale) return false
    if (this.timeZone != other.timeZone) return false
    if (this.phoneNumber != other.phoneNumber) return false
    if (this.email != other.email) return false
    if (this.customParams != other.customParams) return false
    return true
  }

  /**
   * Folds the same ten properties that equals compares, in constructor order, with multiplier 31;
   * Int arithmetic wraps on overflow, which still yields a usable hash.
   */
  override fun hashCode(): Int {
    var p0 = conversationId.hashCode()
    p0 = 31 * p0 + firstName.hashCode()
    p0 = 31 * p0 + lastName.hashCode()
    p0 = 31 * p0 + name.hashCode()
    p0 = 31 * p0 + imageFileId.hashCode()
    p0 = 31 * p0 + locale.hashCode()
    p0 = 31 * p0 + timeZone.hashCode()
    p0 = 31 * p0 + phoneNumber.hashCode()
    p0 = 31 * p0 + email.hashCode()
    p0 = 31 * p0 + customParams.hashCode()
    return p0
  }

  /**
   * Prints the Input wrappers themselves, not just their values.
   */
  override fun toString(): String =
    "MetadataMutation(conversationId=$conversationId, firstName=$firstName, lastName=$lastName, name=$name" +
      ", imageFileId=$imageFileId, locale=$locale, timeZone=$timeZone, phoneNumber=$phoneNumber, email=$email" +
      ", customParams=$customParams)"

  object MetadataOperationName : OperationName {
    override fun name(): String = "metadata"
  }

  class Payload(
    val typename: String,
    errors: ArrayList<Any?>?
  ) {
    val errors: List<Any?>? = errors

    fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(FIELDS[0], typename)
      // Items of errors are cast to ErrorCode, so the list may hold nothing else; the safe call
      // skips a null list.
      writer.writeList(FIELDS[1], errors) { values, items -> values?.forEach { items.writeString((it as ErrorCode).rawValue) } }
    }

    companion object {
      /**
       * Positions matter: the marshaller writes __typename from index 0 and the optional errors
       * list from index 1.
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
      // errors may be null, which hashes as 0.
      p0 = 31 * p0 + errors.hashCode()
      return p0
    }

    override fun toString(): String =
      "Metadata(__typename=$typename, errors=$errors)"
  }

  class Data(val metadata: MetadataMutation.Payload) : Operation.Data {
    override fun marshaller() = ResponseFieldMarshaller.invoke { it.writeObject(FIELDS[0], metadata.marshaller()) }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (this.metadata != other.metadata) return false
      return true
    }

    override fun hashCode(): Int = metadata.hashCode()

    override fun toString(): String =
      "Data(metadata=$metadata)"

    companion object {
      /**
       * Binds each of the ten field arguments to the operation variable of the same name; this map
       * must list the same names as the query document.
       */
      val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("metadata", "metadata",
          mapOf("conversationId" to mapOf("kind" to "Variable", "variableName" to
          "conversationId"), "firstName" to mapOf("kind" to "Variable", "variableName" to
          "firstName"), "lastName" to mapOf("kind" to "Variable", "variableName" to
          "lastName"), "name" to mapOf("kind" to "Variable", "variableName" to
          "name"), "imageFileId" to mapOf("kind" to "Variable", "variableName" to
          "imageFileId"), "locale" to mapOf("kind" to "Variable", "variableName" to
          "locale"), "timeZone" to mapOf("kind" to "Variable", "variableName" to
          "timeZone"), "phoneNumber" to mapOf("kind" to "Variable", "variableName" to
          "phoneNumber"), "email" to mapOf("kind" to "Variable", "variableName" to
          "email"), "customParams" to mapOf("kind" to "Variable", "variableName" to
          "customParams")), false, null))
    }
  }

  // Writes only the inputs that were explicitly set.
  inner class MetadataVariablesWriter() : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Always written, since it is the one non-null variable.
      writer.writeString("conversationId", this@MetadataMutation.conversationId)
      // A scratch holder reused for each string input; every branch assigns it before writing, so
      // nothing carries over between branches.
      var str: String?
      if(this@MetadataMutation.firstName.defined) {
        str = this@MetadataMutation.firstName.value
        writer.writeString("firstName", str)
      }
      if(this@MetadataMutation.lastName.defined) {
        str = this@MetadataMutation.lastName.value
        writer.writeString("lastName", str)
      }
      if(this@MetadataMutation.name.defined) {
        str = this@MetadataMutation.name.value
        writer.writeString("name", str)
      }
      if(this@MetadataMutation.imageFileId.defined) {
        str = this@MetadataMutation.imageFileId.value
        writer.writeString("imageFileId", str)
      }
      if(this@MetadataMutation.locale.defined) {
        str = this@MetadataMutation.locale.value
        writer.writeString("locale", str)
      }
      if(this@MetadataMutation.timeZone.defined) {
        str = this@MetadataMutation.timeZone.value
        writer.writeString("timeZone", str)
      }
      if(this@MetadataMutation.phoneNumber.defined) {
        str = this@MetadataMutation.phoneNumber.value
        writer.writeString("phoneNumber", str)
      }
      if(this@MetadataMutation.email.defined) {
        str = this@MetadataMutation.email.value
        writer.writeString("email", str)
      }
      if(this@MetadataMutation.customParams.defined) {
        val list = this@MetadataMutation.customParams.value
        // A null list is written as a null value rather than skipped, because the input was
        // defined; an empty list gives a writer that emits no items.
        writer.writeList("customParams", if(list != null) CustomParamsListWriter(list) else null)
      }
    }
  }

  class CustomParamsListWriter(val customParams: List<CustomParam>) : InputFieldWriter.ListWriter {
    /**
     * Writes each parameter as an object in list order, handing its fields to CustomParamWriter.
     */
    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
      for(customParam in customParams) {
        listItemWriter.writeObject(CustomParamWriter(customParam))
      }
    }
  }

  class MetadataResponseMapper : ResponseFieldMapper<Data> {
    /**
     * The !! throws when the metadata object is absent from the response, and the cast throws
     * unless the reader yields a Payload.
     */
    override fun map(responseReader: ResponseReader): Data = Data(responseReader.readObject(Data.FIELDS[0],
        PageListReader)!! as Payload)
  }

  companion object {
    /**
     * Only conversationId is declared non-null; the other nine variables are nullable, and
     * customParams is a list of non-null CustomParamInput items, matching what the writer may omit
     * or send as null.
     */
    val operationDocument: String =
        QueryDocumentMinifier.minify("""
        |mutation metadata(${'$'}conversationId: String!, ${'$'}firstName: String, ${'$'}lastName: String, ${'$'}name: String, ${'$'}imageFileId: String, ${'$'}locale: String, ${'$'}timeZone: String, ${'$'}phoneNumber: String, ${'$'}email: String, ${'$'}customParams: [CustomParamInput!]) {
        |  metadata(conversationId: ${'$'}conversationId, firstName: ${'$'}firstName, lastName: ${'$'}lastName, name: ${'$'}name, imageFileId: ${'$'}imageFileId, locale: ${'$'}locale, timeZone: ${'$'}timeZone, phoneNumber: ${'$'}phoneNumber, email: ${'$'}email, customParams: ${'$'}customParams) {
        |    __typename
        |    errors
        |  }
        |}
        """.trimMargin())

    val operationName: OperationName = MetadataOperationName
  }
}
