package app.model.json

import com.apollographql.apollo.api.internal.ResponseReader

internal object ParticipantWrapperAdapter : (ResponseReader.ListItemReader) -> Message.Button {
    /**
     * Lets a list item be parsed as a nested object by ParticipantAdapter.
     */
    override fun invoke(reader: ResponseReader.ListItemReader): Message.Button = reader.run {
        readObject<Message.Button>(ParticipantAdapter)
    }

    // The adapter itself, for callers that reach it as ParticipantWrapperAdapter.instance.
    val instance get() = this
}
