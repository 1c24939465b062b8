/*
 * Reads one string from a list item and returns the OptionKind constant with the same rawValue;
 * any unmatched string yields UNKNOWN__.
 */
package app.conversation.mutation

import param.model.ErrorCode as OptionKind
import com.apollographql.apollo.api.internal.ResponseReader

object OptionKindReader : (ResponseReader.ListItemReader) -> OptionKind {
    override fun invoke(valueReader: ResponseReader.ListItemReader): OptionKind {
        val tempString = valueReader.readString()
        return OptionKind.values().find { it.rawValue == tempString } ?: OptionKind.UNKNOWN__
    }
}
