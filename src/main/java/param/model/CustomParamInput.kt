/*
 * Holds one name/value pair as a GraphQL input, which CustomParamWriter serializes.
 */
package param.model

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CustomParamInput(val name: String, val value: String) : InputType {
    override fun marshaller(): InputFieldMarshaller = CustomParamWriter(this)
}

typealias CustomParam = CustomParamInput
