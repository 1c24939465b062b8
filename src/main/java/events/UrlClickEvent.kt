package events

import chat.model.TemplateType

/**
 * A tap on a link: the address and the kind of message it was in.
 */
data class UrlClickEvent(val url: String, val templateType: TemplateType)
