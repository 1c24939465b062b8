package chat.model

/**
 * All four fields are required, with no defaults, and the class is visible only within its module.
 */
internal data class Configuration(
    val instanceId: String,
    val conversationInitReferral: String,
    val authenticationType: AuthInput,
    val chatHost: String,
)
