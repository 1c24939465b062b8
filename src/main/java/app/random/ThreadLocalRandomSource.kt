/*
 * Answers each getRandom call with the Random that its RandomThreadLocal returns.
 */
package app.random

import java.util.Random

internal class ThreadLocalRandomSource : RandomProvider() {
    private val randomThreadLocal = RandomThreadLocal()

    override fun getRandom(): Random = randomThreadLocal.get()
}
