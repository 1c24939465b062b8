/*
 * Moves a products config request to and from a three-slot list holding partnerId, timestamp and
 * signature in that order.
 */
package unnamed

/**
 * Products config request.
 */
data class ProductsConfigRequest (
  val partnerId: String,
  val timestamp: String,
  val signature: String
)
 {
  fun toList(): List<Any?> {
    return listOf<Any?>(
      partnerId,
      timestamp,
      signature,
    )
  }
  companion object {
    /**
     * Each field is required, so a null, non-String or absent entry makes the cast or the index
     * throw.
     */
    fun fromList(list: List<Any?>): ProductsConfigRequest {
      val partnerId = list[0] as String
      val timestamp = list[1] as String
      val signature = list[2] as String
      return ProductsConfigRequest(partnerId, timestamp, signature)
    }
  }
  override fun toString(): String {
      return "FlutterProductsConfigRequest(partnerId=$partnerId, timestamp=$timestamp, signature=$signature)"
  }
}
