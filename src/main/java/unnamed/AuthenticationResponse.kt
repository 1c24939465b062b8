/*
 * Converts an authentication response to and from a positional list. The nested PartnerParams and
 * ConsentInfo values are stored as lists made by their own toList and rebuilt with their own
 * fromList.
 */
package unnamed

/**
 * Authentication response.
 */
data class AuthenticationResponse (
  val success: Boolean,
  val signature: String,
  val timestamp: String,
  val partnerParams: PartnerParams,
  val callbackUrl: String? = null,
  val consentInfo: ConsentInfo? = null
)
 {
  fun toList(): List<Any?> {
    return listOf<Any?>(
      success,
      signature,
      timestamp,
      partnerParams.toList(),
      callbackUrl,
      consentInfo?.toList(),
    )
  }
  companion object {
    fun fromList(list: List<Any?>): AuthenticationResponse {
      // The first four slots are required, so a null or mistyped value there throws on the cast.
      val success = list[0] as Boolean
      val signature = list[1] as String
      val timestamp = list[2] as String
      val partnerParams = PartnerParams.fromList(list[3] as List<Any?>)
      val callbackUrl = list[4] as String?
      val consentInfo: ConsentInfo? = (list[5] as List<Any?>?)?.let {
        ConsentInfo.fromList(it)
      }
      return AuthenticationResponse(success, signature, timestamp, partnerParams, callbackUrl, consentInfo)
    }
  }
  override fun toString(): String {
      return "FlutterAuthenticationResponse(success=$success, signature=$signature, timestamp=$timestamp, partnerParams=$partnerParams, callbackUrl=$callbackUrl, consentInfo=$consentInfo)"
  }
}
