/*
 * Delegates to the owner's subscribeToNewMessagesUseCase and returns its result.
 */
package app.chat3

internal class StateLoader(private val owner: ChatController) {
    suspend fun load() = owner.subscribeToNewMessagesUseCase()
}
