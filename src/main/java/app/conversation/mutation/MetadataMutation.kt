package app.conversation.mutation

import param.model.CustomParam
import param.model.CustomParamWriter

/**
 * Each optional input carries a flag b and a value a; when b is true the value is sent even if it
 * is null, so an explicit null differs from an absent key.
 */
class MetadataMutation(
  val conversationId: String,
  val firstName: h9.j_2<String?>,
  val lastName: h9.j_2<String?>,
  val name: h9.j_2<String?>,
  val imageFileId: h9.j_2<String?>,
  val locale: h9.j_2<String?>,
  val timeZone: h9.j_2<String?>,
  val phoneNumber: h9.j_2<String?>,
  val email: h9.j_2<String?>,
  val customParams: h9.j_2<List<CustomParam>?>
) : h9.l_2 {
  // Only inputs that were explicitly set are sent as variables.
  @Transient
  val variables: h9.m_2.c_2 = object : h9.m_2.c_2() {
    override fun b(): j9.f_2 = MetadataVariablesWriter()

    override fun c(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // conversationId is sent unconditionally; it is the only String! variable in
      // operationDocument.
      result["conversationId"] = conversationId
      if(firstName.b) {
        // Stores a even when it is null, so the map holds an explicit null entry.
        result["firstName"] = firstName.a
      }
      if(lastName.b) {
        result["lastName"] = lastName.a
      }
      if(name.b) {
        result["name"] = name.a
      }
      if(imageFileId.b) {
        result["imageFileId"] = imageFileId.a
      }
      if(locale.b) {
        result["locale"] = locale.a
      }
      if(timeZone.b) {
        result["timeZone"] = timeZone.a
      }
      if(phoneNumber.b) {
        result["phoneNumber"] = phoneNumber.a
      }
      if(email.b) {
        result["email"] = email.a
      }
      if(customParams.b) {
        // The map keeps the raw list, while the writer wraps it in CustomParamsListWriter.
        result["customParams"] = customParams.a
      }
      return result
    }
  }

  override fun a(): String = "1b149c67ef3b907e288d915100f36cda88a2261b778af169037829c09ed68194"

  override fun b(): j9.m_2<Data> = MetadataResponseMapper()

  override fun c(): String = MetadataMutation.operationDocument

  override fun d(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: h9.s_2): ql.h_2 =
    j9.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun e(): h9.m_2.c_2 = variables

  /**
   * A null input gives null; any non-null value that is not Data throws ClassCastException.
   */
  override fun f(data: h9.m_2.b_2?): Data? = data as Data?

  override fun name(): h9.n_2 = MetadataMutation.operationName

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
   * Combines every constructor property in the same order equals compares them, keeping equal
   * instances' hashes equal.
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

  override fun toString(): String =
    "MetadataMutation(conversationId=$conversationId, firstName=$firstName, lastName=$lastName, name=$name" +
      ", imageFileId=$imageFileId, locale=$locale, timeZone=$timeZone, phoneNumber=$phoneNumber, email=$email" +
      ", customParams=$customParams)"

  object MetadataOperationName : h9.n_2 {
    override fun name(): String = "metadata"
  }

  class Payload(
    val typename: String,
    errors: ArrayList<Any?>?
  ) {
    val errors: List<Any?>? = errors

    companion object {
      val FIELDS: Array<h9.q_2> = arrayOf(h9.q_2.g.i("__typename", "__typename", null, false,
          null), h9.q_2.g.g("errors", "errors", null, true, null))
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
      p0 = 31 * p0 + errors.hashCode()
      return p0
    }

    override fun toString(): String =
      "Metadata(__typename=$typename, errors=$errors)"
  }

  class Data(val metadata: MetadataMutation.Payload) : h9.m_2.b_2 {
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
       * Every argument maps to the variable of the same name; renaming one needs the same change
       * in the variables map, the writer and operationDocument.
       */
      val FIELDS: Array<h9.q_2> = arrayOf(h9.q_2.g.h("metadata", "metadata",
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
  inner class MetadataVariablesWriter() : j9.f_2 {
    override fun a(writer: j9.g_2) {
      writer.a("conversationId", this@MetadataMutation.conversationId)
      // One variable is reused across the string branches; each branch assigns it before writing.
      var str: String?
      if(this@MetadataMutation.firstName.b) {
        str = this@MetadataMutation.firstName.a
        writer.a("firstName", str)
      }
      if(this@MetadataMutation.lastName.b) {
        str = this@MetadataMutation.lastName.a
        writer.a("lastName", str)
      }
      if(this@MetadataMutation.name.b) {
        str = this@MetadataMutation.name.a
        writer.a("name", str)
      }
      if(this@MetadataMutation.imageFileId.b) {
        str = this@MetadataMutation.imageFileId.a
        writer.a("imageFileId", str)
      }
      if(this@MetadataMutation.locale.b) {
        str = this@MetadataMutation.locale.a
        writer.a("locale", str)
      }
      if(this@MetadataMutation.timeZone.b) {
        str = this@MetadataMutation.timeZone.a
        writer.a("timeZone", str)
      }
      if(this@MetadataMutation.phoneNumber.b) {
        str = this@MetadataMutation.phoneNumber.a
        writer.a("phoneNumber", str)
      }
      if(this@MetadataMutation.email.b) {
        str = this@MetadataMutation.email.a
        writer.a("email", str)
      }
      if(this@MetadataMutation.customParams.b) {
        val list = this@MetadataMutation.customParams.a
        // A set but null list is written as null instead of being left out, so the server receives
        // an explicit null.
        writer.d("customParams", if(list != null) CustomParamsListWriter(list) else null)
      }
    }
  }

  class CustomParamsListWriter(val customParams: List<CustomParam>) : j9.g_2.b_2 {
    override fun a(listItemWriter: j9.g_2.a_2) {
      // Items are written in list order; an empty list writes no items.
      for(customParam in customParams) {
        listItemWriter.a(CustomParamWriter(customParam))
      }
    }
  }

  class MetadataResponseMapper : j9.m_2<Data> {
    /**
     * A null result from the reader throws NullPointerException, and a result that is not Payload
     * throws ClassCastException.
     */
    override fun a(responseReader: j9.n_2): Data = Data(responseReader.i(Data.FIELDS[0],
        MetadataPayloadReader)!! as Payload)
  }

  companion object {
    /**
     * In [CustomParamInput!] the list itself may be null but its items may not; trimMargin removes
     * the leading "|" margins.
     */
    val operationDocument: String =
        j9.k_2.a("""
        |mutation metadata(${'$'}conversationId: String!, ${'$'}firstName: String, ${'$'}lastName: String, ${'$'}name: String, ${'$'}imageFileId: String, ${'$'}locale: String, ${'$'}timeZone: String, ${'$'}phoneNumber: String, ${'$'}email: String, ${'$'}customParams: [CustomParamInput!]) {
        |  metadata(conversationId: ${'$'}conversationId, firstName: ${'$'}firstName, lastName: ${'$'}lastName, name: ${'$'}name, imageFileId: ${'$'}imageFileId, locale: ${'$'}locale, timeZone: ${'$'}timeZone, phoneNumber: ${'$'}phoneNumber, email: ${'$'}email, customParams: ${'$'}customParams) {
        |    __typename
        |    errors
        |  }
        |}
        """.trimMargin())

    val operationName: h9.n_2 = MetadataOperationName
  }
}
