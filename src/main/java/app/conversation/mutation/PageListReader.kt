package app.conversation.mutation

object PageListReader :
    (j9.n_2) -> MetadataMutation.Payload {

    /**
     * The first field is required and `!!` throws if it is absent. A null list stays null, but a
     * null element throws.
     */
    override fun invoke(reader: j9.n_2): MetadataMutation.Payload =
        MetadataMutation.Payload(reader.b(MetadataMutation.Payload.FIELDS[0])!!,
            reader.g(MetadataMutation.Payload.FIELDS[1], ButtonKindReader.READER)?.map { buttonKind ->
                buttonKind!!
            })
}
