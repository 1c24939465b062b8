package app.flow

import logging.AppLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow as channelAsFlow
import kotlinx.coroutines.launch

/**
 * Runs action with progress reporting; failures are logged and routed, never rethrown.
 */
fun CoroutineScope.launchCollect(
    onProgressChanged: suspend (isInProgress: Boolean) -> Unit = { },
    onError: suspend (throwable: Throwable) -> Unit = { },
    onCancel: suspend () -> Unit = { },
    action: suspend CoroutineScope.() -> Unit,
) = launch {
    onProgressChanged(true)

    // runCatching also catches cancellation, so the handlers and the final progress update run for
    // it too.
    runCatching {
        action()
    }.onFailure {
        AppLogger.errorThrowable(throwable = it)

        // Cancellation goes to onCancel and every other failure to onError; both are logged first.
        when (it) {
            is CancellationException -> onCancel()

            else -> onError(it)
        }
    }

    // Reached after success and after any caught failure.
    onProgressChanged(false)
}

/**
 * launchCollect in scope, under the names the chat controller's handlers use.
 */
fun launchCollect(
    scope: CoroutineScope,
    collectionStart: suspend (isInProgress: Boolean) -> Unit = { },
    collectionError: suspend (throwable: Throwable) -> Unit = { },
    collection: suspend CoroutineScope.() -> Unit,
) = scope.launchCollect(onProgressChanged = collectionStart, onError = collectionError, action = collection)

fun <T> Channel<T>.receiveAsFlow(): Flow<T> = this.channelAsFlow()

internal fun <T> Flow<T>.debounce() = channelFlow {
    coroutineScope {
        val targetChannel = Channel<T>(Channel.CONFLATED)

        // consume the channel and resend to the Collector
        // but delay for the given duration after each item
        val consumer = launch {
            // The conflated channel holds only the latest value, so at most one item is forwarded
            // per 300 ms. Items at 0, 100 and 200 ms send 0 at once and 200 at about 300 ms.
            for (lastValue in targetChannel) {
                send(lastValue)
                delay(300)
            }
        }

        // collect this flow into the channel
        collect { targetChannel.send(it) }

        // Closing ends the consumer's loop once it has sent the value still waiting, so the last
        // item is not lost.
        targetChannel.close()
    }
}

/**
 * replay = 1 with DROP_OLDEST: emit never suspends, and new collectors get the latest value.
 */
fun <T> createReplayFlow() = MutableSharedFlow<T>(
    replay = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
)

fun <T> collectFlow(
    scope: CoroutineScope,
    flowProvider: suspend () -> Flow<T>,
    onProgressChanged: (isInProgress: Boolean) -> Unit = { },
    onError: suspend (throwable: Throwable) -> Unit = { },
    onCancel: suspend () -> Unit = { },
    onEach: suspend (T) -> Unit = { },
) {
    scope.launchCollect(
        // Ends the progress state when the flow completes without an item or fails to start.
        onProgressChanged = { if (!it) onProgressChanged(false) },
        onError = onError,
        onCancel = onCancel,
    ) {

        onProgressChanged(true)

        val flow = flowProvider()

        flow.onEach {
            // The first item ends the progress state.
            onProgressChanged(false)

            onEach(it)
        }.catch {
            // Also catches exceptions thrown by onEach, which runs upstream of catch.
            onProgressChanged(false)
            AppLogger.errorThrowable(throwable = it)

            when (it) {
                is CancellationException -> onCancel()

                else -> onError(it)
            }
        }.collect()
    }
}

/**
 * Resumes corresponding continuation if this job [isActive], but does nothing otherwise.
 *
 * For more explanation of difference between [resume] and [resumeWithException] refer to
 * kotlin Result documentation.
 */
fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    // Resuming twice throws, so an already resumed or cancelled continuation is skipped.
    if (isActive) resumeWith(Result.success(value))
}

/**
 * Resumes corresponding continuation if this job [isActive], but does nothing otherwise.
 *
 * For more explanation of difference between [resume] and [resumeWithException] refer to
 * kotlin Result documentation.
 */
fun <T> CancellableContinuation<T>.resumeWithException(
    exception: Throwable
) {
    if (isActive) resumeWith(Result.failure(exception))
}

fun <T> createChannel() = Channel<T>(capacity = Channel.CONFLATED)

fun Channel<Unit>.sendUnit() {
    // Conflated, so repeated signals merge into one pending Unit; a failed send is ignored.
    trySend(Unit)
}

/**
 * No replay: values emitted with no collector are lost, and one buffer slot keeps tryEmit from
 * failing.
 */
internal fun <T> createDropOldestFlow() = MutableSharedFlow<T>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
)
