/*
 * Turns one list item string into the ErrorCode with that rawValue, or into UNKNOWN__ when no
 * constant matches.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.internal.ResponseReader
import param.model.ErrorCode

object ErrorEnumReader : (ResponseReader.ListItemReader) -> ErrorCode {
    override fun invoke(reader: ResponseReader.ListItemReader): ErrorCode {
        val value = reader.readString()

        return ErrorCode.values().find { it.rawValue == value }
            ?: ErrorCode.UNKNOWN__
    }
}
