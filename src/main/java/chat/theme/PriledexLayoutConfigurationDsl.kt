/*
 * Runs the caller's block on a new layout builder and builds it. Every value is optional, so this
 * never throws.
 */
package chat.theme

object PriledexLayoutConfigurationDsl {
    fun create(initializer: PriledexLayoutConfiguration.PriledexLayoutConfigurationBuilder.() -> Unit): PriledexLayoutConfiguration {
        val configurationBuilder = PriledexLayoutConfiguration.PriledexLayoutConfigurationBuilder()
        initializer(configurationBuilder)
        return configurationBuilder.build()
    }
}
