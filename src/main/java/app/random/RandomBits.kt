/*
 * Abstract source of random bits. Default forwards every call to a single shared
 * ThreadLocalRandomSource kept in the companion object.
 */
package app.random

import java.io.Serializable

internal abstract class RandomBits {

    abstract fun nextBits(bitCount: Int): Int

    object Default : RandomBits(), Serializable {
        override fun nextBits(bitCount: Int): Int = getDefault().nextBits(bitCount)

        private object SerializedDefault : Serializable {
            private const val serialVersionUID: Long = 0

            private fun readResolve(): Any = Default
        }

        /**
         * Serialization writes SerializedDefault, and its readResolve returns Default, so reading
         * it back yields the same singleton.
         */
        private fun writeReplace(): Any = SerializedDefault
    }

    companion object {
        private val defaultInstance: RandomBits = ThreadLocalRandomSource()

        internal fun getDefault(): RandomBits = defaultInstance
    }
}
