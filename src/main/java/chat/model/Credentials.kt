/*
 * Pairs a user id with a password; only this module can construct one.
 */
package chat.model

data class Credentials internal constructor(
    val userId: String,
    val password: String,
)
