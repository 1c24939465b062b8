/*
 * Extension helpers that run work in a BaseViewModel's viewModelScope, so the work is cancelled
 * when the view model is cleared. launchWithProgress forwards to launchCollect with no-op default
 * callbacks that callers can replace. collectFlowWithHandlers forwards to collectFlow and fixes
 * every callback except onEach to a no-op.
 */
package app.base

import androidx.lifecycle.viewModelScope
import app.flow.collectFlow
import app.flow.launchCollect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

fun BaseViewModel.launchWithProgress(
    onProgressChanged: suspend (Boolean) -> Unit = ::DefaultProgressHandler,
    onError: suspend (Throwable) -> Unit = ::DefaultErrorHandler,
    onCancel: suspend () -> Unit = ::DefaultCancelHandler,
    action: suspend CoroutineScope.() -> Unit
): Job = viewModelScope.launchCollect(
    onProgressChanged = onProgressChanged,
    onError = onError,
    onCancel = onCancel,
    action = action
)

fun <T> BaseViewModel.collectFlowWithHandlers(
    flowProvider: () -> Flow<T>,
    onEach: suspend (T) -> Unit
) {
    collectFlow(
        scope = viewModelScope,
        flowProvider = { flowProvider() },
        onProgressChanged = IgnoreProgressHandler,
        onError = ::IgnoreErrorHandler,
        onCancel = ::IgnoreCancelHandler,
        onEach = onEach
    )
}
