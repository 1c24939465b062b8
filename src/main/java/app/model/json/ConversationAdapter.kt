package app.model.json

import com.apollographql.apollo.api.internal.ResponseReader

internal object ConversationAdapter : (ResponseReader) -> Message.Button3 {
    override fun invoke(reader: ResponseReader): Message.Button3 = reader.run {
        val __typename = readString(Message.Button3.fields[0])!!
        // Only __typename is required; the three variant reads are passed on without assertion, so
        // any of them may be null.
        val asActionButtonDefault =
            readObject<Message.AsActionButtonDefault2>(Message.Button3.fields[1], TripleStringFourthReader)
        val asActionButtonUrl =
            readObject<Message.AsActionButtonUrl2>(Message.Button3.fields[2], TripleStringFifthReader)
        val asActionButtonCall =
            readObject<Message.AsActionButtonCall2>(Message.Button3.fields[3], TripleStringSecondReader)
        Message.Button3(
            __typename = __typename,
            asActionButtonDefault = asActionButtonDefault,
            asActionButtonUrl = asActionButtonUrl,
            asActionButtonCall = asActionButtonCall
        )
    }
}
