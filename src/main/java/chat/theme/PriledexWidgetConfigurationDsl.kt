/*
 * Runs the caller's block on a new ChatColorScheme.Builder and returns its build() result.
 */
package chat.theme

object PriledexWidgetConfigurationDsl {
    fun create(initializer: ChatColorScheme.Builder.() -> Unit): ChatColorScheme {
        val builder = ChatColorScheme.Builder()
        initializer(builder)
        return builder.build()
    }
}
