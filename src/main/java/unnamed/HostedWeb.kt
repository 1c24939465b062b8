/*
 * Round-trips through a positional list: index 0 is enhancedKyc and index 1 is
 * documentVerification.
 */
package unnamed

/**
 * Hosted web configuration per product.
 */
data class HostedWeb (
  val enhancedKyc: Map<String?, Any?>,
  val documentVerification: Map<String?, Any?>
)
 {
  fun toList(): List<Any?> {
    return listOf<Any?>(
      enhancedKyc,
      documentVerification,
    )
  }
  companion object {
    fun fromList(list: List<Any?>): HostedWeb {
      // The map casts are unchecked. Only a non-Map entry fails here; wrong key or value types
      // surface later, when they are read.
      val enhancedKyc = list[0] as Map<String?, Any?>
      val documentVerification = list[1] as Map<String?, Any?>
      return HostedWeb(enhancedKyc, documentVerification)
    }
  }
}
