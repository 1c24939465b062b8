/*
 * Turns one string from a response list into an ErrorCode constant by comparing raw values.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.internal.ResponseReader
import param.model.ErrorCode as ParamType

object EnumValueMapper : (ResponseReader.ListItemReader) -> ParamType {

    override fun invoke(reader: ResponseReader.ListItemReader): ParamType {
        val rawValue = reader.readString()
        // A linear scan over every constant; the first one with an equal rawValue is returned.
        ParamType.values().forEach {
            if (it.rawValue == rawValue) return it
        }
        // Values this client does not know map to UNKNOWN__.
        return ParamType.UNKNOWN__
    }
}
