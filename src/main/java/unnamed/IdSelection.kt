/*
 * Converts to and from a three-entry positional list: biometricKyc, enhancedKyc,
 * documentVerification, in that order. HostedWeb, by contrast, has no biometric entry and uses two
 * indices.
 */
package unnamed

/**
 * ID types offered per product, by country.
 */
data class IdSelection (
  val biometricKyc: Map<String?, List<String?>?>,
  val enhancedKyc: Map<String?, List<String?>?>,
  val documentVerification: Map<String?, List<String?>?>
)
 {
  fun toList(): List<Any?> {
    return listOf<Any?>(
      biometricKyc,
      enhancedKyc,
      documentVerification,
    )
  }
  companion object {
    fun fromList(list: List<Any?>): IdSelection {
      // The casts are unchecked, so any Map passes and a bad element fails only when read; a list
      // shorter than three throws IndexOutOfBoundsException.
      val biometricKyc = list[0] as Map<String?, List<String?>?>
      val enhancedKyc = list[1] as Map<String?, List<String?>?>
      val documentVerification = list[2] as Map<String?, List<String?>?>
      return IdSelection(biometricKyc, enhancedKyc, documentVerification)
    }
  }
}
