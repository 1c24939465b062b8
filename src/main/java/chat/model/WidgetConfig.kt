package chat.model

/**
 * Both fields are required, and generated equality compares whitelabel and status together.
 */
data class WidgetConfig(
  /** Indicates whether branding should be suppressed. */
  val whitelabel: Boolean,
  val status: WidgetStatus)
