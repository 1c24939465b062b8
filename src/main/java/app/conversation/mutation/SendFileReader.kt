/*
 * Turns one sendFile response object into a SendFile. It reads __typename at RESPONSE_FIELDS[0],
 * then reads the Message fragment through MessageMapper2, and throws through !! if either value
 * comes back null.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.internal.ResponseReader

object SendFileReader : (ResponseReader) -> SendFileMutation.SendFile {
    override fun invoke(responseReader: ResponseReader): SendFileMutation.SendFile {
        val __typename = responseReader.readString(SendFileMutation.SendFile.RESPONSE_FIELDS[0])!!
        val message = responseReader.readFragment(SendFileMutation.SendFile.Fragments.FIELDS[0], MessageMapper2)
        return SendFileMutation.SendFile(
                __typename = __typename,
                fragments = SendFileMutation.SendFile.Fragments(
                        message = message!!
                )
        )
    }
}
