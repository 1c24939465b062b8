package app.chat

private class ConnectionStateLambda(
    private val viewModel: ChatViewModel
) : () -> Boolean {

    /**
     * Queries the connection state on every call, never cached.
     */
    override operator fun invoke(): Boolean = viewModel.checkInternetConnectionStatusUseCase()
}
