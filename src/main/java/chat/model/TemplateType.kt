/*
 * Tags where a URL action came from, from inline text to carousel templates.
 */
package chat.model

/**
 * Where a clicked link came from: a link in message text or the URL button of a template.
 */
enum class TemplateType {
    InlineText,
    UrlButtonTemplate,
    PersistentButtonsTemplate,
    ImageTemplate,
    VideoTemplate,
    CarouselTemplate
}
