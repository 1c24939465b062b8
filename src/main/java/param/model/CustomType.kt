/*
 * Declares the single custom scalar LONG, and an adapter that converts it between the GraphQL wire
 * form and a Kotlin Long.
 */
package param.model

import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.apollographql.apollo.api.ScalarType

/**
 * The schema's custom scalars. Long values map to kotlin.Long.
 */
enum class CustomType : ScalarType {
    LONG {
        override fun typeName(): String = "Long"

        override fun className(): String = "kotlin.Long"
    }
}

/**
 * Adapter for CustomType.LONG, registered on the client with addCustomTypeAdapter. Reads the value
 * whether the server sends it as a JSON number or as a string.
 */
object LongCustomTypeAdapter : CustomTypeAdapter<Long> {
    /**
     * Going through toString().toLong() accepts 42 and "42" alike. A fraction such as 4.2, or a
     * non-numeric string, throws NumberFormatException.
     */
    override fun decode(value: CustomTypeValue<*>): Long = value.value.toString().toLong()

    /**
     * Always encodes as a JSON number, never as a string, whichever form was decoded.
     */
    override fun encode(value: Long): CustomTypeValue<*> = CustomTypeValue.GraphQLNumber(value)
}
