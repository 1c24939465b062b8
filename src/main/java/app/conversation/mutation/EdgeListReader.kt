package app.conversation.mutation

object EdgeListReader : (j9.n_2) -> DisableNotificationsMutation.Payload {

    /**
     * Same rules as PageListReader: the first field is required, a null list passes through as
     * null, and a null element throws NullPointerException.
     */
    override fun invoke(reader: j9.n_2): DisableNotificationsMutation.Payload =
        DisableNotificationsMutation.Payload(reader.b(DisableNotificationsMutation.Payload.FIELDS[0])!!,
            reader.g(DisableNotificationsMutation.Payload.FIELDS[1], OptionKindReader.READER)?.map { optionKind ->
                optionKind!!
            })
}
