/*
 * Converts to and from a three-entry list of jobType's raw Int, jobId and userId; a known jobType
 * survives the round trip.
 */
package unnamed

/**
 * Partner parameters of a job.
 */
data class PartnerParams (
  val jobType: JobType? = null,
  val jobId: String,
  val userId: String
)
 {
  fun toList(): List<Any?> {
    return listOf<Any?>(
      jobType?.raw,
      jobId,
      userId,
    )
  }
  companion object {
    fun fromList(list: List<Any?>): PartnerParams {
      // A null entry gives a null jobType, and so does an unknown Int such as 9 through ofRaw.
      // Entries 1 and 2 must be non-null Strings or the cast throws.
      val jobType: JobType? = (list[0] as Int?)?.let {
        JobType.ofRaw(it)
      }
      val jobId = list[1] as String
      val userId = list[2] as String
      return PartnerParams(jobType, jobId, userId)
    }
  }
}
