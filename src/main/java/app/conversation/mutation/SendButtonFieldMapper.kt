package app.conversation.mutation

import app.model.json.Message
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Same shape as FragmentFieldMapper, and the fragment is parsed by MessageMapper2 too. A
 * missing __typename throws NullPointerException.
 */
object SendButtonFieldMapper : (ResponseReader) -> SendButtonMutation.SendButton {
    override fun invoke(reader: ResponseReader) = SendButtonMutation.SendButton(
        __typename = reader.readString(SendButtonMutation.SendButton.FIELDS[0])!!,
        fragments = SendButtonMutation.SendButton.Fragments(
            message = reader.readFragment(
                SendButtonMutation.SendButton.Fragments.FIELDS[0],
                MessageMapper2
            )as Message
        )
    )
}
