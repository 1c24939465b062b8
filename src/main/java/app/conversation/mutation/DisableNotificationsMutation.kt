package app.conversation.mutation

class DisableNotificationsMutation(val conversationId: String) : h9.l_2 {
  /**
   * Marked transient, so JVM field serialization skips this anonymous object; equality, hashing
   * and toString use only conversationId.
   */
  @Transient
  val variables: h9.m_2.c_2 = object : h9.m_2.c_2() {
    override fun b(): j9.f_2 = DisableNotificationsVariablesWriter()

    override fun c(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // conversationId is always sent, matching the required String! variable in
      // operationDocument.
      result["conversationId"] = conversationId
      return result
    }
  }

  /**
   * The id string is returned unchanged; nothing here derives it from operationDocument.
   */
  override fun a(): String = "79737c7dc373032fa083ff19c1371ec74b958b76caec9c88373794d7c9d3acfd"

  override fun b(): j9.m_2<Data> = DisableNotificationsResponseMapper()

  override fun c(): String = DisableNotificationsMutation.operationDocument

  override fun d(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: h9.s_2): ql.h_2 =
    j9.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun e(): h9.m_2.c_2 = variables

  /**
   * A null input gives null; any non-null value that is not Data throws ClassCastException.
   */
  override fun f(data: h9.m_2.b_2?): Data? = data as Data?

  override fun name(): h9.n_2 = DisableNotificationsMutation.operationName

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DisableNotificationsMutation) return false

    if (this.conversationId != other.conversationId) return false
    return true
  }

  /**
   * Hashes only conversationId, the same single field equals compares, so equal mutations hash
   * alike.
   */
  override fun hashCode(): Int = conversationId.hashCode()

  override fun toString(): String =
    "DisableNotificationsMutation(conversationId=$conversationId)"

  object DisableNotificationsOperationName : h9.n_2 {
    override fun name(): String = "disableNotifications"
  }

  class Payload(
    val typename: String,
    errors: ArrayList<Any?>?
  ) {
    /**
     * The ArrayList is only viewed as a List, not copied, so later changes to the passed list show
     * here.
     */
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
      // Kotlin's nullable hashCode gives 0 for null errors, e.g. typename "A" (hash 65) and null
      // errors give 31 * 65 + 0 = 2015.
      p0 = 31 * p0 + errors.hashCode()
      return p0
    }

    override fun toString(): String =
      "DisableNotifications(__typename=$typename, errors=$errors)"
  }

  class Data(val disableNotifications: DisableNotificationsMutation.Payload) : h9.m_2.b_2 {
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
       * Binds the field argument to the operation variable named conversationId; the key written
       * by the writer and the $conversationId in operationDocument must use this same name.
       */
      val FIELDS: Array<h9.q_2> = arrayOf(h9.q_2.g.h("disableNotifications", "disableNotifications",
          mapOf("conversationId" to mapOf("kind" to "Variable", "variableName" to
          "conversationId")), false, null))
    }
  }

  // Writes the operation variables into the request body.
  inner class DisableNotificationsVariablesWriter() : j9.f_2 {
    override fun a(writer: j9.g_2) {
      writer.a("conversationId", this@DisableNotificationsMutation.conversationId)
    }
  }

  class DisableNotificationsResponseMapper : j9.m_2<Data> {
    /**
     * A null result from the reader throws NullPointerException, and a result that is not Payload
     * throws ClassCastException.
     */
    override fun a(responseReader: j9.n_2): Data = Data(responseReader.i(Data.FIELDS[0],
        DisableNotificationsPayloadReader)!! as Payload)
  }

  companion object {
    val operationDocument: String =
        j9.k_2.a("""
        |mutation disableNotifications(${'$'}conversationId: String!) {
        |  disableNotifications(conversationId: ${'$'}conversationId) {
        |    __typename
        |    errors
        |  }
        |}
        """.trimMargin())

    val operationName: h9.n_2 = DisableNotificationsOperationName
  }
}
