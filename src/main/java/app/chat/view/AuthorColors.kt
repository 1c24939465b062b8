package app.chat.view

import app.chat.message.Author
import app.colors.ColorsProvider

/**
 * Text color of a bubble: the sent message color for the user's own rows, the incoming one for the
 * other side.
 */
internal fun ColorsProvider.textColor(author: Author): Int =
    if (author == Author.Agent) colors().sentMessageContentsColor else colors().incomingMessagePrimaryTextColor

/**
 * Background of a bubble, one color or a gradient, chosen the same way.
 */
internal fun ColorsProvider.bubbleColorType(author: Author): ColorType =
    if (author == Author.Agent) colors().sentMessageBackgroundColor else colors().incomingMessageBackgroundColor
