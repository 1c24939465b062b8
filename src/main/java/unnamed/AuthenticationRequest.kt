/*
 * Turns an authentication request into a flat positional list and back. toList writes the job type
 * as its raw value, followed by five optional fields. fromList reads the same six slots in the
 * same order, so the two methods must change together.
 */
package unnamed

data class AuthenticationRequest (
  val jobType: JobType,
  val country: String? = null,
  val idType: String? = null,
  val updateEnrolledImage: Boolean? = null,
  val jobId: String? = null,
  val userId: String? = null
)
 {
  fun toList(): List<Any?> {
    return listOf<Any?>(
      jobType.raw,
      country,
      idType,
      updateEnrolledImage,
      jobId,
      userId,
    )
  }
  companion object {
    fun fromList(list: List<Any?>): AuthenticationRequest {
      // A list shorter than six entries, or a slot of the wrong type, throws here. The !! throws
      // if JobType.ofRaw returns null for the stored Int.
      val jobType = JobType.ofRaw(list[0] as Int)!!
      val country = list[1] as String?
      val idType = list[2] as String?
      val updateEnrolledImage = list[3] as Boolean?
      val jobId = list[4] as String?
      val userId = list[5] as String?
      return AuthenticationRequest(jobType, country, idType, updateEnrolledImage, jobId, userId)
    }
  }
  override fun toString(): String {
      return "FlutterAuthenticationRequest(jobType=$jobType, country=$country, idType=$idType, updateEnrolledImage=$updateEnrolledImage, jobId=$jobId, userId=$userId)"
  }
}
