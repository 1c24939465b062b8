/*
 * Maps the three dispatchers onto the kotlinx.coroutines IO, Main (UI thread) and Default
 * (CPU-bound) pools.
 */
package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DefaultDispatchersProvider : DispatchersProvider {
    override fun io(): CoroutineDispatcher = Dispatchers.IO

    override fun main(): CoroutineDispatcher = Dispatchers.Main

    override fun background(): CoroutineDispatcher = Dispatchers.Default
}
