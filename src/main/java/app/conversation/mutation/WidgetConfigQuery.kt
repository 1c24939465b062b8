/*
 * Defines a GraphQL query without parameters that fetches the widget configuration: a type name, a
 * status enum and a whitelabel flag. The Apollo composer builds the request from the operation id,
 * QUERY_DOCUMENT and Apollo's empty variables. WidgetConfigResponseMapper then reads the response
 * with TypeStatusReader into WidgetConfigQueryData. The widgetConfig object is optional, so a null
 * in the response stays null through parsing and marshalling.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import param.model.TypeStatus

/**
 * Takes no constructor arguments, so variables() returns a shared value instead of a per-instance
 * variables object.
 */
class WidgetConfigQuery : DefaultQuery<WidgetConfigQuery.WidgetConfigQueryData, WidgetConfigQuery.WidgetConfigQueryData, Operation.Variables> {

    /**
     * Fixed operation identifier, sent by the composer when autoPersistQueries is true.
     */
    override fun operationId(): String =
        "35aa603a5b57384320f48a01d7698efe7eb6424b2b61488d006222eedb2665ea"

    override fun queryDocument(): String =
        WidgetConfigQuery.QUERY_DOCUMENT

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun variables(): Operation.Variables =
        Operation.EMPTY_VARIABLES

    override fun name(): OperationName =
        WidgetConfigQuery.OPERATION_NAME

    /**
     * Returns the parsed data unchanged, including null.
     */
    override fun wrapData(data: WidgetConfigQuery.WidgetConfigQueryData?): WidgetConfigQuery.WidgetConfigQueryData? =
        data

    override fun responseFieldMapper(): ResponseFieldMapper<WidgetConfigQuery.WidgetConfigQueryData> =
        WidgetConfigResponseMapper()

    /**
     * Top-level response data; widgetConfig is nullable to match the optional field below.
     */
    data class WidgetConfigQueryData(
        val widgetConfig: WidgetConfig?
    ) : Operation.Data {

        // widgetConfig?.marshaller() passes null for a missing config, so writeObject records the
        // field as null.
        override fun marshaller() = ResponseFieldMarshaller.invoke { it.writeObject(RESPONSE_FIELDS[0], widgetConfig?.marshaller()) }

        override fun toString(): String =
            "Data(widgetConfig=$widgetConfig)"

        companion object {

            /**
             * true marks widgetConfig as optional; the field takes no arguments.
             */
            val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forObject("widgetConfig",
                    "widgetConfig",
                    null,
                    true,
                    null))
        }
    }

    class WidgetConfigResponseMapper : ResponseFieldMapper<WidgetConfigQuery.WidgetConfigQueryData> {

        /**
         * No !! here, so a null widgetConfig in the response is stored as null rather than
         * throwing.
         */
        override fun map(responseReader: ResponseReader): WidgetConfigQuery.WidgetConfigQueryData =
            WidgetConfigQueryData(widgetConfig = responseReader.readObject(WidgetConfigQuery.WidgetConfigQueryData.RESPONSE_FIELDS[0], TypeStatusReader))
    }

    /**
     * Configuration values; status is read through an enum field and written back as its rawValue
     * string.
     */
    data class WidgetConfig(
        val typeName: String,
        val status: TypeStatus,
        val whitelabel: Boolean
    ) {

        /**
         * Writes the three fields in RESPONSE_FIELDS order: type name, status, then whitelabel.
         */
        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], typeName)
            // The enum goes out through writeString as its rawValue, since the writer is given
            // text for the enum field.
            writer.writeString(RESPONSE_FIELDS[1], status.rawValue)
            writer.writeBoolean(RESPONSE_FIELDS[2], whitelabel)
        }

        override fun toString(): String =
            "WidgetConfig(__typename=$typeName, status=$status, whitelabel=$whitelabel)"

        companion object {

            /**
             * Index 0 is __typename, 1 is status and 2 is whitelabel, matching marshaller; all
             * three are non-optional.
             */
            val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(ResponseField.forString("__typename",
                    "__typename",
                    null,
                    false,
                    null), ResponseField.forEnum("status",
                    "status",
                    null,
                    false,
                    null), ResponseField.forBoolean("whitelabel",
                    "whitelabel",
                    null,
                    false,
                    null))
        }
    }

    companion object {

        /**
         * Selects only three scalar fields, which map one to one onto
         * WidgetConfig.RESPONSE_FIELDS.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query WidgetConfig {\n" +
                "  widgetConfig {\n" +
                "    __typename\n" +
                "    status\n" +
                "    whitelabel\n" +
                "  }\n" +
                "}")

        val OPERATION_NAME: OperationName =
            object : OperationName {

                // Must match the operation name in QUERY_DOCUMENT.
                override fun name(): String =
                    "WidgetConfig"
            }
    }
}
