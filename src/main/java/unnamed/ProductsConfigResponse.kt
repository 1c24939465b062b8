/*
 * Converts a products config response to a two-slot list. The consent map goes in as it is, while
 * idSelection is nested as its own list.
 */
package unnamed

/**
 * Products config response.
 */
data class ProductsConfigResponse (
  val consentRequired: Map<String?, List<String?>?>,
  val idSelection: IdSelection
)
 {
  fun toList(): List<Any?> {
    return listOf<Any?>(
      consentRequired,
      idSelection.toList(),
    )
  }
  companion object {
    fun fromList(list: List<Any?>): ProductsConfigResponse {
      // This cast checks only that the value is a Map. Key and value types are not checked.
      val consentRequired = list[0] as Map<String?, List<String?>?>
      val idSelection = IdSelection.fromList(list[1] as List<Any?>)
      return ProductsConfigResponse(consentRequired, idSelection)
    }
  }
  override fun toString(): String {
      return "FlutterProductsConfigResponse(consentRequired=$consentRequired, idSelection=$idSelection)"
  }
}
