/*
 * Writes the conversationId and fileId of the mutation as string inputs, in that order, under the
 * same names that QUERY_DOCUMENT declares.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class SendFileVariables(val sendFileMutation: SendFileMutation) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeString("conversationId", sendFileMutation.conversationId)
        writer.writeString("fileId", sendFileMutation.fileId)
    }
}
