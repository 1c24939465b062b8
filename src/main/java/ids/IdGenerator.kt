/*
 * A single-method interface whose nextId() returns a String.
 */
package ids

interface IdGenerator {
    fun nextId(): String
}
