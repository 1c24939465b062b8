/*
 * A two-field record with a positional list form: toList writes canAccess then consentRequired,
 * and fromList reads them back.
 */
package unnamed

/**
 * Consent state of a user.
 */
data class ConsentInfo (
  val canAccess: Boolean,
  val consentRequired: Boolean
)
 {
  fun toList(): List<Any?> {
    return listOf<Any?>(
      canAccess,
      consentRequired,
    )
  }
  companion object {
    fun fromList(list: List<Any?>): ConsentInfo {
      // A list shorter than two throws IndexOutOfBoundsException, and a null or non-Boolean entry
      // throws on the cast.
      val canAccess = list[0] as Boolean
      val consentRequired = list[1] as Boolean
      return ConsentInfo(canAccess, consentRequired)
    }
  }
}
