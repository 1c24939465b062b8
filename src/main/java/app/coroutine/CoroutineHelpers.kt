@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts this block right away in the current thread, with the thread context of
 * [completion]'s coroutine context installed while it runs.
 */
fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    // Every resume below goes through the continuation returned here rather than through
    // completion directly, so creation probes see the result.
    val actualCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // Installs the thread-context elements of completion's context for the synchronous part of
        // the block; the returned value is needed to undo it.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            // Runs whether the block returns, suspends or throws, so the calling thread never
            // keeps the coroutine's thread context afterwards.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw is delivered to completion, not to the caller; the early return
        // keeps completion from being resumed a second time.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // When the block suspended, it resumes completion itself later, so resuming here too would be
    // a double resume.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(result as T))
    }
}

/**
 * Runs [block] directly in this scope coroutine and completes the scope with its result.
 *
 * Returns [COROUTINE_SUSPENDED] when the block suspends or children are still running,
 * otherwise the final value; a failure of the scope is rethrown.
 */
internal fun <T, R> ScopeCoroutine<T>.runInScope(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        // This scope coroutine is the completion, so a later resume after suspension completes the
        // scope through its normal path.
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // A synchronous throw is wrapped so that it completes the scope the same way a returned
        // value does.
        CompletedExceptionally(e)
    }

    // The scope is completed later when the block resumes, so nothing is finished here.
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }

    // Completes the scope once; children still running keep it from reaching a final state.
    val state = makeCompletingOnce(result)
    // The caller receives the value later, when the remaining children finish.
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        // The cause may come from the block or from a failed or cancelled child.
        throw state.cause
    }
    // Unwraps the boxed completion state into the plain value of type T.
    return state.unboxState()
}

/**
 * Like [runInScope], but a timeout raised for this very scope is not rethrown:
 * the block's own result is returned instead.
 */
internal fun <T, R> ScopeCoroutine<T>.runInScopeIgnoringOwnTimeout(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }

    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        val error = state.cause
        // Any failure other than this scope's own timeout is propagated
        if (error !is TimeoutCancellationException || error.coroutine !== this) {
            throw error
        }
        // The scope failed only by its own timeout, so the block's own outcome is used instead; a
        // block that threw still has its exception thrown.
        if (result is CompletedExceptionally) {
            throw result.cause
        }
        // The block returned a value even though the timeout fired; that value is returned as is.
        return result
    }
    return state.unboxState()
}
