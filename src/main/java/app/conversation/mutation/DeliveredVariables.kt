/*
 * Gives the delivered mutation's two inputs both as a key-to-value map and as a writer that puts
 * them into the request.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import param.model.CustomType

/**
 * Holds the mutation itself rather than copies, so every call reads the current time and
 * conversationId from it.
 */
class DeliveredVariables(private val mutation: DeliveredMutation) : Operation.Variables() {
    override fun marshaller() =
        DeliveredVariablesWriter(mutation)

    /**
     * Builds a fresh map on each call, keyed by the same variable names that
     * DeliveredMutation.Data.FIELDS refers to.
     */
    override fun valueMap(): Map<String, Any?> {
        val valueMapBuilder = mutableMapOf<String, Any?>()
        valueMapBuilder["time"] = mutation.time
        valueMapBuilder["conversationId"] = mutation.conversationId
        return valueMapBuilder
    }

    /**
     * Writes the same two keys as valueMap, in the same order.
     */
    class DeliveredVariablesWriter(private val mutation: DeliveredMutation) :
        InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            // GraphQL has no built-in Long, so time goes through the custom-scalar adapter for
            // CustomType.LONG instead of writeInt.
            writer.writeCustom("time", CustomType.LONG, mutation.time)
            writer.writeString("conversationId", mutation.conversationId)
        }

    }
}
