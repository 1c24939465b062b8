package app.repository

/**
 * The signed-in session's data.
 */
interface SessionDataRepository {
    /**
     * The id of the signed-in user, or null when no user is signed in.
     */
    fun currentUserId(): String?
}
