/*
 * Lists three levels, from no name shown to the full name.
 */
package chat.model

/**
 * How much of the consultant's name a message shows.
 */
enum class ConsultantNameMode {
    HIDDEN,
    FIRST_NAME,
    FULL_NAME
}
