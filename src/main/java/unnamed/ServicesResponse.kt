/*
 * Converts a services response to a two-slot list, nesting hostedWeb as its own list through
 * HostedWeb.toList and HostedWeb.fromList.
 */
package unnamed

/**
 * Services configuration response.
 */
data class ServicesResponse (
  val bankCodes: List<BankCode?>,
  val hostedWeb: HostedWeb
)
 {
  fun toList(): List<Any?> {
    return listOf<Any?>(
      bankCodes,
      hostedWeb.toList(),
    )
  }
  companion object {
    fun fromList(list: List<Any?>): ServicesResponse {
      // bankCodes is stored and read without BankCode.toList or BankCode.fromList, so the list
      // must already hold BankCode objects. Its element type is not checked here.
      val bankCodes = list[0] as List<BankCode?>
      val hostedWeb = HostedWeb.fromList(list[1] as List<Any?>)
      return ServicesResponse(bankCodes, hostedWeb)
    }
  }
  override fun toString(): String {
      return "FlutterServicesResponse(bankCodes=$bankCodes, hostedWeb=$hostedWeb)"
  }
}
