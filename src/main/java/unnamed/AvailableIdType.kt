/*
 * Maps an available ID type to a five-slot list and back, keeping the order idTypeKey, label,
 * requiredFields, testData, idNumberRegex.
 */
package unnamed

/**
 * Available ID types.
 */
data class AvailableIdType (
  val idTypeKey: String,
  val label: String,
  val requiredFields: List<String?>,
  val testData: String? = null,
  val idNumberRegex: String? = null
)
 {
  fun toList(): List<Any?> {
    return listOf<Any?>(
      idTypeKey,
      label,
      requiredFields,
      testData,
      idNumberRegex,
    )
  }
  companion object {
    fun fromList(list: List<Any?>): AvailableIdType {
      val idTypeKey = list[0] as String
      val label = list[1] as String
      // This cast does not check element types at runtime. A list holding non-String entries only
      // fails later, where an element is read as a String.
      val requiredFields = list[2] as List<String?>
      val testData = list[3] as String?
      val idNumberRegex = list[4] as String?
      return AvailableIdType(idTypeKey, label, requiredFields, testData, idNumberRegex)
    }
  }
  override fun toString(): String {
      return "FlutterAvailableIdType(idTypeKey=$idTypeKey, label=$label, requiredFields=$requiredFields, testData=$testData, idNumberRegex=$idNumberRegex)"
  }
}
