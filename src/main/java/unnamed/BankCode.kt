/*
 * Converts a bank name and code pair to a two-element list, name first, and rebuilds it from that
 * same order.
 */
package unnamed

/**
 * Bank name and its code.
 */
data class BankCode (
  val name: String,
  val code: String
)
 {
  fun toList(): List<Any?> {
    return listOf<Any?>(
      name,
      code,
    )
  }
  companion object {
    fun fromList(list: List<Any?>): BankCode {
      val name = list[0] as String
      val code = list[1] as String
      return BankCode(name, code)
    }
  }
  override fun toString(): String {
      return "FlutterBankCode(name=$name, code=$code)"
  }
}
