/*
 * Runs the caller's block on a new metadata builder and returns the built, unvalidated result.
 */
package chat.theme

object PriledexMetadataDsl {
    fun create(initializer: PriledexMetadata.PriledexMetadataBuilder.() -> Unit): PriledexMetadata {
        val metadataBuilder = PriledexMetadata.PriledexMetadataBuilder()
        initializer(metadataBuilder)
        return metadataBuilder.build()
    }
}
