/*
 * Reads one string from a list item and returns the ButtonKind constant whose rawValue equals it,
 * or UNKNOWN__ when none matches.
 */
package app.conversation.mutation

import param.model.ErrorCode as ButtonKind
import com.apollographql.apollo.api.internal.ResponseReader

object ButtonKindReader : (ResponseReader.ListItemReader) -> ButtonKind {
    override fun invoke(valueReader: ResponseReader.ListItemReader): ButtonKind {
        val tempString = valueReader.readString()
        return ButtonKind.values().find { it.rawValue == tempString } ?: ButtonKind.UNKNOWN__
    }
}
