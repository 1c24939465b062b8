/*
 * Holds consultant avatar and name display options; DEFAULT shows the avatar with the full name.
 */
package chat.model

data class LayoutConfiguration(
    val showConsultantAvatar: Boolean,
    val consultantNameMode: ConsultantNameMode,
) {

    companion object {
        val DEFAULT = LayoutConfiguration(
            showConsultantAvatar = true,
            consultantNameMode = ConsultantNameMode.FULL_NAME
        )
    }
}
