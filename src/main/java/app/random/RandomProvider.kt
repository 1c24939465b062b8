/*
 * Takes the top bitCount bits of the Random a subclass returns: for 8, the int shifts right by 24
 * and the mask -8 shr 31 is all ones, so every bit is kept. A ThreadLocal gives each thread its
 * own Random.
 */
package app.random

import java.util.Random

/**
 * Random bits taken from a [java.util.Random] supplied by the subclass.
 */
internal abstract class RandomProvider : RandomBits() {
    abstract fun getRandom(): Random

    // The upper bitCount bits of the next int; 0 when bitCount is 0.
    override fun nextBits(bitCount: Int): Int = getRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}

/**
 * One [Random] for each thread, created on the thread's first use.
 */
internal class RandomThreadLocal : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
