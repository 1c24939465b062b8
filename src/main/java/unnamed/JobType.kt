/*
 * The raw values run 0 to 5 in declaration order, and ofRaw maps them back.
 */
package unnamed

/**
 * Job types; each travels as its raw value.
 */
enum class JobType(val raw: Int) {
  ENHANCED_KYC(0),
  BIOMETRIC_KYC(1),
  DOCUMENT_VERIFICATION(2),
  ENHANCED_DOCUMENT_VERIFICATION(3),
  SMART_SELFIE_ENROLLMENT(4),
  SMART_SELFIE_AUTHENTICATION(5);

  companion object {
    fun ofRaw(raw: Int): JobType? {
      // A linear search over values(). A raw outside 0..5, such as 6 or -1, gives null instead of
      // throwing.
      return values().firstOrNull { it.raw == raw }
    }
  }
}
