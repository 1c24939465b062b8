/*
 * Builds SendFileMutation.Data by reading the non-null sendFile object with SendFileReader; the !!
 * throws if the response lacks it.
 */
package app.conversation.mutation

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SendFileMutationParser : ResponseFieldMapper<SendFileMutation.Data> {
    override fun map(responseReader: ResponseReader): SendFileMutation.Data {
        return SendFileMutation.Data(
                responseReader.readObject<SendFileMutation.SendFile>(SendFileMutation.Data.FIELDS[0], SendFileReader)!!
        )
    }
}
