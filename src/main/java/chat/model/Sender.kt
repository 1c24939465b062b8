/*
 * Identifies who wrote a message: another user with an id, name parts and an image, or the current
 * user as a single object.
 */
package chat.model

sealed class Sender {
    class OtherUser(
        val id: String,
        val firstName: String?,
        val lastName: String?,
        val imageUrl: String?
    ) : Sender() {
        /**
         * Two OtherUser values are equal only when all four fields match, including the nullable
         * ones.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OtherUser) return false

            if (id != other.id) return false
            if (firstName != other.firstName) return false
            if (lastName != other.lastName) return false
            if (imageUrl != other.imageUrl) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the fields with factor 31 in the same order equals checks them, counting
            // null as 0, so equal values get equal hashes.
            var result = id.hashCode()
            result = 31 * result + (firstName?.hashCode() ?: 0)
            result = 31 * result + (lastName?.hashCode() ?: 0)
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OtherUser(id=$id, firstName=$firstName, lastName=$lastName, imageUrl=$imageUrl)"
        }
    }
    object CurrentUser : Sender()
}
