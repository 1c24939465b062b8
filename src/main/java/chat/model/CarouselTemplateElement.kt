/*
 * Immutable data holder for one carousel card and its author.
 */
package chat.model

import java.util.ArrayList

/**
 * Buttons is star-projected, so callers read its elements only as Any?.
 */
data class CarouselTemplateElement(val title: String,
                                   val subtitle: String?,
                                   val imageUrl: String?,
                                   val buttons: ArrayList<*>,
                                   val author: Sender)
