package chat.model

/**
 * All four fields are required, with no defaults. Public, as SessionDataRepository hands it out.
 */
data class Configuration(
    val instanceId: String,
    val conversationInitReferral: String,
    val authenticationType: AuthInput,
    val chatHost: String,
)
