/*
 * Builds a SendText response object from its __typename and from a Message fragment that
 * MessageMapper2 parses.
 */
package app.conversation.mutation

import app.model.json.Message
import com.apollographql.apollo.api.internal.ResponseReader

object FragmentFieldMapper : (ResponseReader) -> SendTextMutation.SendText {
    /**
     * A null __typename throws a NullPointerException at !!, and a null fragment result fails at
     * the cast to Message.
     */
    override fun invoke(reader: ResponseReader) = SendTextMutation.SendText(
        __typename = reader.readString(SendTextMutation.SendText.selections[0])!!,
        fragments = SendTextMutation.SendText.Fragments(
            message = reader.readFragment(
                SendTextMutation.SendText.Fragments.selections[0],
                MessageMapper2
            ) as Message
        )
    )
}
