package app.conversation.mutation

import param.model.CustomType

class ConversationTimeVariables(val data: ReadMutation): h9.m_2.c_2() {
    // variable values by name
    override fun c(): Map<String, Any?> = mapOf(
            "time" to data.time,
            "conversationId" to data.conversationId
    )


    // writes the variables into the request
    override fun b(): j9.f_2 = object : j9.f_2 {
        override fun a(writer: j9.g_2) {
            // time goes through CustomType.LONG, while conversationId is written as a plain string
            // value.
            writer.c("time", CustomType.LONG, data.time)
            writer.a("conversationId", data.conversationId)
        }
    }
}
