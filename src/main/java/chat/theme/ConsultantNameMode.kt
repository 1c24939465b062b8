/*
 * Theme-side name levels, which ThemeNames exposes as PriledexConsultantNameMode.
 */
package chat.theme

enum class ConsultantNameMode {
    HIDDEN,
    FIRST_NAME,
    FULL_NAME,
}
