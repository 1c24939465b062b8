/*
 * Same lookup as FirstEnumValueMapper, against the same imported ErrorCode: the list item's string
 * is compared exactly with each constant's rawValue, and the first match is returned.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.internal.ResponseReader
import param.model.ErrorCode as SecondEnum

object  SecondEnumValueMapper  : (ResponseReader.ListItemReader) -> SecondEnum {
        override fun invoke(reader:ResponseReader.ListItemReader):SecondEnum {
            val rawValue = reader.readString()
            // Unrecognised raw values fall back to UNKNOWN__
            return  SecondEnum.values().firstOrNull { it.rawValue == rawValue } ?: SecondEnum.UNKNOWN__
        }
    }
