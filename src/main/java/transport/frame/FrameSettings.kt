/*
 * Stores up to ten integer settings indexed by id, with a bit mask marking which ids hold a value.
 * Each getter returns the stored value when its bit is set, and otherwise a fixed or caller-given
 * default.
 */
package transport.frame

internal class FrameSettings {
    // Bit mask of the setting ids that hold a value
    private var bits = 0
    private val values = IntArray(10)

    operator fun get(offset: Int) = values[offset]

    fun getTableSize() = if (bits and (1 shl 1) != 0) {
        values[1]
    } else {
        -1
    }

    fun getMaxFrameSize() = if (bits and (1 shl 7) != 0) {
        values[7]
    } else {
        65535
    }

    fun getInitialWindowSize() = if (bits and (1 shl 4) != 0) {
        values[4]
    } else {
        Int.MAX_VALUE
    }

    fun getMaxHeaderListSize(defaultValue: Int) =
        if (bits and (1 shl 5) != 0) {
            values[5]
        } else {
            defaultValue
        }

    fun isSet(id: Int) = bits and (1 shl id) != 0

    /**
     * Copies only ids set in the other instance; all other ids keep their values.
     */
    fun merge(settings: FrameSettings) {
        for (id in 0 until 10) {
            if (settings.isSet(id)) set(id, settings[id])
        }
    }

    operator fun set(id: Int, value: Int) = apply {
        // Ids outside 0..9 are dropped, so no bit is set for them.
        if (id in 0 until values.size) {
            bits = bits or (1 shl id)
            values[id] = value
        }
    }

    /**
     * Setting ids 1 and 7 gives 2; setting one id twice counts once.
     */
    fun size() = Integer.bitCount(bits)
}
