/*
 * Holds four settings in an immutable object, filled through a mutable nested builder that rejects
 * a missing instance id, authentication type or chat host. Callers assign builder properties or
 * call the setX functions in any order, then call build(). Equals and hashCode both cover all four
 * values.
 */
package chat.theme

/**
 * The constructor is private, so instances come only from PriledexConfigurationBuilder.build(), which
 * enforces the required fields.
 */
class PriledexConfiguration private constructor(
    val instanceId: String,
    val conversationInitReferral: String?,
    val authenticationType: AuthenticationType,
    val chatHost: String,
) {

    /**
     * Authentication types compare structurally for the JwtToken data class, and by identity for
     * the Anonymous singleton.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriledexConfiguration) return false
        if (instanceId != other.instanceId) return false
        if (conversationInitReferral != other.conversationInitReferral) return false
        if (authenticationType != other.authenticationType) return false
        if (chatHost != other.chatHost) return false
        return true
    }

    /**
     * A null referral adds 0. The hash covers the same four values as equals, so equal
     * configurations hash alike.
     */
    override fun hashCode(): Int {
        var result = instanceId.hashCode()
        result = 31 * result + (conversationInitReferral?.hashCode() ?: 0)
        result = 31 * result + authenticationType.hashCode()
        result = 31 * result + chatHost.hashCode()
        return result
    }

    /**
     * Only instanceId is printed in quotes.
     */
    override fun toString(): String {
        return "PriledexConfiguration(instanceId='$instanceId', conversationInitReferral=$conversationInitReferral, " +
            "authenticationType=$authenticationType, chatHost=$chatHost)"
    }

    /**
     * Values may be assigned in any order and overwritten. Nothing is checked until build().
     */
    class PriledexConfigurationBuilder {

        // Public for the create {} DSL; the property setters take the bare names on the JVM, so
        // the setX functions below keep theirs.
        @set:JvmName("instanceId") var instanceId: String? = null
        @set:JvmName("conversationInitReferral") var conversationInitReferral: String? = null
        @set:JvmName("authenticationType") var authenticationType: AuthenticationType? = null
        @set:JvmName("chatHost") var chatHost: String? = null

        fun setInstanceId(instanceId: String?) {
            this.instanceId = instanceId
        }

        fun setConversationInitReferral(conversationInitReferral: String?) {
            this.conversationInitReferral = conversationInitReferral
        }

        fun setAuthenticationType(authenticationType: AuthenticationType?) {
            this.authenticationType = authenticationType
        }

        fun setChatHost(chatHost: String?) {
            this.chatHost = chatHost
        }

        /**
         * Arguments are evaluated in order, so when several values are missing the exception names
         * the first of instanceId, authenticationType and chatHost. The referral may stay null.
         */
        fun build(): PriledexConfiguration {
            return PriledexConfiguration(
                instanceId ?: throw IllegalStateException("instanceId not set!"),
                conversationInitReferral,
                authenticationType ?: throw IllegalStateException("authenticationType not set!"),
                chatHost ?: throw IllegalStateException("chatHost not set!"),
            )
        }
    }
}
