/*
 * Supplies the two variables of a conversation-time request, time and conversationId, both read
 * from a ReadMutation. It offers them as a name-to-value map and as a marshaller that writes them
 * into the request.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import param.model.CustomType

class ConversationTimeVariables(val data: ReadMutation): Operation.Variables() {
    // variable values by name
    override fun valueMap(): Map<String, Any?> = mapOf(
            "time" to data.time,
            "conversationId" to data.conversationId
    )


    // writes the variables into the request
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            // time is written as the LONG custom scalar, so the adapter registered for that type
            // encodes it, not a plain string write.
            writer.writeCustom("time", CustomType.LONG, data.time)
            writer.writeString("conversationId", data.conversationId)
        }
    }
}
