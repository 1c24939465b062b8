/*
 * Reads a WidgetConfig from a response: __typename, status and a boolean from RESPONSE_FIELDS 0 to
 * 2, each forced non-null with !!. The status string becomes the TypeStatus with an equal
 * rawValue, or UNKNOWN__ if none matches.
 */
package app.conversation.mutation

import param.model.TypeStatus
import com.apollographql.apollo.api.internal.ResponseReader

object TypeStatusReader : (ResponseReader) -> WidgetConfigQuery.WidgetConfig {
    override fun invoke(responseReader: ResponseReader): WidgetConfigQuery.WidgetConfig {
        val __typename = responseReader.readString(WidgetConfigQuery.WidgetConfig.RESPONSE_FIELDS[0])!!
        val status = responseReader.readString(WidgetConfigQuery.WidgetConfig.RESPONSE_FIELDS[1])!!
        val whiteLabel = responseReader.readBoolean(WidgetConfigQuery.WidgetConfig.RESPONSE_FIELDS[2])!!
        return WidgetConfigQuery.WidgetConfig(
                typeName = __typename,
                status = TypeStatus.values().find { it.rawValue == status } ?: TypeStatus.UNKNOWN__,
                whitelabel = whiteLabel
        )
    }
}
