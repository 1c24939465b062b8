/*
 * Holds optional user details, seven strings plus a map of extra parameters, in an immutable
 * object made only by the nested builder. Callers assign builder properties or call setX
 * functions, then build(), which checks nothing. Any value may therefore be null, including the
 * whole map. Equals, hashCode and toString cover all eight values in the same order.
 */
package chat.theme

class PriledexMetadata private constructor(
    val firstName: String?,
    val lastName: String?,
    val name: String?,
    val locale: String?,
    val timeZone: String?,
    val phoneNumber: String?,
    val email: String?,
    val extraParams: Map<String, Any?>?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check also rejects null. Because the class is final, only PriledexMetadata itself
        // passes.
        if (other !is PriledexMetadata) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (name != other.name) return false
        if (locale != other.locale) return false
        if (timeZone != other.timeZone) return false
        if (phoneNumber != other.phoneNumber) return false
        if (email != other.email) return false
        // Map equality compares entries rather than references or insertion order, so two maps
        // with the same pairs count as equal.
        if (extraParams != other.extraParams) return false
        return true
    }

    /**
     * Each null adds 0. For example, with only email set to "a" (hash 97), the result is 97 after
     * email and 31 * 97 + 0 = 3007 after extraParams.
     */
    override fun hashCode(): Int {
        var result = firstName?.hashCode() ?: 0
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (locale?.hashCode() ?: 0)
        result = 31 * result + (timeZone?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (extraParams?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PriledexMetadata(firstName=$firstName, lastName=$lastName, name=$name, locale=$locale, " +
            "timeZone=$timeZone, phoneNumber=$phoneNumber, email=$email, extraParams=$extraParams)"
    }

    class PriledexMetadataBuilder {

        // Public for the create {} DSL; the property setters take the bare names on the JVM, so
        // the setX functions below keep theirs.
        @set:JvmName("firstName") var firstName: String? = null
        @set:JvmName("lastName") var lastName: String? = null
        @set:JvmName("name") var name: String? = null
        @set:JvmName("locale") var locale: String? = null
        @set:JvmName("timeZone") var timeZone: String? = null
        @set:JvmName("phoneNumber") var phoneNumber: String? = null
        @set:JvmName("email") var email: String? = null
        /**
         * The values are Any?, so entries may hold null or any type, and comparing two maps relies
         * on each value's own equals.
         */
        @set:JvmName("extraParams") var extraParams: Map<String, Any?>? = null

        fun setFirstName(firstName: String?) {
            this.firstName = firstName
        }

        fun setLastName(lastName: String?) {
            this.lastName = lastName
        }

        fun setName(name: String?) {
            this.name = name
        }

        fun setLocale(locale: String?) {
            this.locale = locale
        }

        fun setTimeZone(timeZone: String?) {
            this.timeZone = timeZone
        }

        fun setPhoneNumber(phoneNumber: String?) {
            this.phoneNumber = phoneNumber
        }

        fun setEmail(email: String?) {
            this.email = email
        }

        fun setExtraParams(extraParams: Map<String, Any?>?) {
            this.extraParams = extraParams
        }

        /**
         * No checks are made: an empty builder yields an instance whose eight values are all null.
         */
        fun build(): PriledexMetadata {
            return PriledexMetadata(
                firstName,
                lastName,
                name,
                locale,
                timeZone,
                phoneNumber,
                email,
                extraParams,
            )
        }
    }
}
