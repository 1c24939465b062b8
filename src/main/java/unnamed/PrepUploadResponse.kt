/*
 * Packs the four required strings of an upload preparation response into a list and reads them
 * back by the same positions.
 */
package unnamed

/**
 * Upload preparation response.
 */
data class PrepUploadResponse (
  val code: String,
  val refId: String,
  val uploadUrl: String,
  val smileJobId: String
)
 {
  fun toList(): List<Any?> {
    return listOf<Any?>(
      code,
      refId,
      uploadUrl,
      smileJobId,
    )
  }
  companion object {
    /**
     * Every slot is cast to a non-null String, so a null or missing entry throws instead of
     * producing a partial object.
     */
    fun fromList(list: List<Any?>): PrepUploadResponse {
      val code = list[0] as String
      val refId = list[1] as String
      val uploadUrl = list[2] as String
      val smileJobId = list[3] as String
      return PrepUploadResponse(code, refId, uploadUrl, smileJobId)
    }
  }
  override fun toString(): String {
      return "FlutterPrepUploadResponse(code=$code, refId=$refId, uploadUrl=$uploadUrl, smileJobId=$smileJobId)"
  }
}
