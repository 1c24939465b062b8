/*
 * Maps one list item's string to the ErrorCode whose rawValue equals it exactly (case-sensitive),
 * scanning values() in declaration order so the first match wins.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.internal.ResponseReader
import param.model.ErrorCode as FirstEnum

object  FirstEnumValueMapper  : (ResponseReader.ListItemReader) -> FirstEnum {

        override fun invoke(reader:ResponseReader.ListItemReader):FirstEnum {
        val rawValue = reader.readString()
        // Unrecognised raw values fall back to UNKNOWN__
        return  FirstEnum.values().firstOrNull { it.rawValue == rawValue } ?: FirstEnum.UNKNOWN__
        }
    }
