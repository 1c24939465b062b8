/*
 * Of the four getters only ioContext() has a body, and it returns io(), so overriding io() changes
 * both.
 */
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers the SDK runs on, behind an interface so that tests can swap them.
 */
interface DispatchersProvider {
    fun io(): CoroutineDispatcher

    fun ioContext(): CoroutineDispatcher = io()

    fun main(): CoroutineDispatcher

    fun background(): CoroutineDispatcher
}
