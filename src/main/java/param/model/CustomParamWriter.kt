/*
 * Serializes a CustomParamInput as two string fields, name then value, through the writer Apollo
 * supplies.
 */
package param.model

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class CustomParamWriter(private val param: CustomParamInput) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeString("name", param.name)
        writer.writeString("value", param.value)
    }
}
