/*
 * Holds two optional layout settings in an immutable object made only by its nested builder, whose
 * build() never throws. Each value is null when not given. For the Boolean, null, true and false
 * are three distinct states that equals and hashCode keep apart.
 */
package chat.theme

class PriledexLayoutConfiguration private constructor(
    val showConsultantAvatar: Boolean?,
    val consultantNameMode: ConsultantNameMode?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so comparing javaClass matches an is-check, and the smart cast below
        // relies on it.
        if (javaClass != other?.javaClass) return false
        other as PriledexLayoutConfiguration
        if (showConsultantAvatar != other.showConsultantAvatar) return false
        return consultantNameMode == other.consultantNameMode
    }

    /**
     * Example: showConsultantAvatar true (Boolean hash 1231) with a null mode gives 31 * 1231 + 0
     * = 38161.
     */
    override fun hashCode(): Int {
        var result = showConsultantAvatar?.hashCode() ?: 0
        result = 31 * result + (consultantNameMode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PriledexLayoutConfiguration(showConsultantAvatar=$showConsultantAvatar, consultantNameMode=$consultantNameMode)"
    }

    class PriledexLayoutConfigurationBuilder {

        // Public for the create {} DSL; the property setters take the bare names on the JVM, so
        // the setX functions below keep theirs.
        @set:JvmName("showConsultantAvatar") var showConsultantAvatar: Boolean? = null
        @set:JvmName("consultantNameMode") var consultantNameMode: ConsultantNameMode? = null

        fun setShowConsultantAvatar(showConsultantAvatar: Boolean?) {
            this.showConsultantAvatar = showConsultantAvatar
        }

        fun setConsultantNameMode(consultantNameMode: ConsultantNameMode?) {
            this.consultantNameMode = consultantNameMode
        }

        /**
         * An untouched builder yields an instance with both values null.
         */
        fun build(): PriledexLayoutConfiguration {
            return PriledexLayoutConfiguration(
                showConsultantAvatar,
                consultantNameMode,
            )
        }
    }
}
