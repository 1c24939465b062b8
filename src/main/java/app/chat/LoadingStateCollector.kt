/*
 * Fits where a collect call expects a suspend lambda; each value is written to isLoading without
 * suspending.
 */
package app.chat

internal class LoadingStateCollector(private val viewModel: ChatViewModel) :
    suspend (Boolean) -> Unit {
    /**
     * Each emitted value overwrites the loading state, so the last one wins.
     */
    override suspend fun invoke(value: Boolean) {
        viewModel.isLoading.value = value
    }
}
