package app.conversation.mutation

import param.model.TypeStatus

/**
 * Takes no constructor arguments, so e() returns a shared value instead of a per-instance
 * variables object.
 */
class WidgetConfigQuery : h9.o_2<WidgetConfigQuery.WidgetConfigQueryData, WidgetConfigQuery.WidgetConfigQueryData, h9.m_2.c_2> {

    override fun a(): String? =
        "35aa603a5b57384320f48a01d7698efe7eb6424b2b61488d006222eedb2665ea"

    override fun c(): String =
        WidgetConfigQuery.QUERY_DOCUMENT

    override fun d(firstFlag: Boolean, secondFlag: Boolean, scalarTypeAdapters: h9.s_2): ql.h_2 =
        j9.h_2.a(this, firstFlag, secondFlag, scalarTypeAdapters)

    override fun e(): h9.m_2.c_2 =
        h9.m_2.b

    override fun name(): h9.n_2 =
        WidgetConfigQuery.OPERATION_NAME

    override fun f(data: WidgetConfigQuery.WidgetConfigQueryData?): WidgetConfigQuery.WidgetConfigQueryData? =
        data

    override fun b(): j9.m_2<WidgetConfigQuery.WidgetConfigQueryData> =
        WidgetConfigResponseMapper()

    /**
     * widgetConfig is nullable and the mapper applies no `!!`, so a missing config gives
     * WidgetConfigQueryData(null) instead of an exception.
     */
    data class WidgetConfigQueryData(
        val widgetConfig: WidgetConfig?
    ) : h9.m_2.b_2 {

        override fun toString(): String =
            "Data(widgetConfig=$widgetConfig)"

        companion object {

            val RESPONSE_FIELDS: Array<h9.q_2> =
                arrayOf(h9.q_2.g.h("widgetConfig",
                    "widgetConfig",
                    null,
                    true,
                    null))
        }
    }

    class WidgetConfigResponseMapper : j9.m_2<WidgetConfigQuery.WidgetConfigQueryData> {

        override fun a(responseReader: j9.n_2): WidgetConfigQuery.WidgetConfigQueryData? =
            WidgetConfigQueryData(widgetConfig = responseReader.i(WidgetConfigQuery.WidgetConfigQueryData.RESPONSE_FIELDS[0], TypeStatusReader.READER))
    }

    data class WidgetConfig(
        val typeName: String,
        val status: TypeStatus,
        val whitelabel: Boolean
    ) {

        /**
         * Labels the first property `__typename`, the GraphQL field it is read from, not its
         * Kotlin name.
         */
        override fun toString(): String =
            "WidgetConfig(__typename=$typeName, status=$status, whitelabel=$whitelabel)"

        companion object {

            /**
             * Order matches the selection in QUERY_DOCUMENT: __typename, status, whitelabel.
             */
            val RESPONSE_FIELDS: Array<h9.q_2> =
                arrayOf(h9.q_2.g.i("__typename",
                    "__typename",
                    null,
                    false,
                    null), h9.q_2.g.d("status",
                    "status",
                    null,
                    false,
                    null), h9.q_2.g.a("whitelabel",
                    "whitelabel",
                    null,
                    false,
                    null))
        }
    }

    companion object {

        /**
         * No variables are declared, matching the absence of constructor parameters.
         */
        val QUERY_DOCUMENT: String = j9.k_2.a("query WidgetConfig {\n" +
                "  widgetConfig {\n" +
                "    __typename\n" +
                "    status\n" +
                "    whitelabel\n" +
                "  }\n" +
                "}")

        val OPERATION_NAME: h9.n_2 =
            object : h9.n_2 {

                override fun name(): String =
                    "WidgetConfig"
            }
    }
}
