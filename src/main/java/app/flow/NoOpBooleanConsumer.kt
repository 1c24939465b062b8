package app.flow

/**
 * Returns a callback that ignores its open flag and does nothing.
 */
@Suppress("FunctionName")
fun NoOpBooleanConsumer(): (Boolean) -> Unit = object : (Boolean) -> Unit {
    override fun invoke(open: Boolean) = Unit
}
