/*
 * Reads one Message.Button3: a required typename from field 0, then three fragments from fields 1
 * to 3, each parsed by its own reader and cast to the nullable Default2, Url2 or Call2 type. A
 * fragment that comes back null stays null in the result.
 */
package app.model.json

import com.apollographql.apollo.api.internal.ResponseReader

internal object ConversationAdapter : (ResponseReader) -> Message.Button3 {
    override fun invoke(reader: ResponseReader): Message.Button3 = reader.run {
        val __typename = readString(Message.Button3.fields[0])!!
        val asActionButtonDefault =
            readFragment(Message.Button3.fields[1], TripleStringFourthReader) as Message.AsActionButtonDefault2?
        val asActionButtonUrl =
            readFragment(Message.Button3.fields[2], TripleStringFifthReader) as Message.AsActionButtonUrl2?
        val asActionButtonCall =
            readFragment(Message.Button3.fields[3], TripleStringSecondReader) as Message.AsActionButtonCall2?
        Message.Button3(
            typename = __typename,
            asActionButtonDefault2 = asActionButtonDefault,
            asActionButtonUrl2 = asActionButtonUrl,
            asActionButtonCall2 = asActionButtonCall
        )
    }
}
