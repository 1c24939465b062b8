/*
 * Runs the caller's block on a fresh builder, then calls build(), so unset required values throw
 * IllegalStateException.
 */
package chat.theme

object PriledexConfigurationDsl {
    fun create(initializer: PriledexConfiguration.PriledexConfigurationBuilder.() -> Unit): PriledexConfiguration {
        val configurationBuilder = PriledexConfiguration.PriledexConfigurationBuilder()
        initializer(configurationBuilder)
        return configurationBuilder.build()
    }
}
