/*
 * Checks the operations that AbstractImmutableList derives from a few overrides, using a list that
 * wraps a persistent list. Each derived call must return a new list and leave the receiver as it
 * was.
 */
package collection.base

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class AbstractImmutableListTest {

    @Test
    fun derivedOperationsReturnNewListsAndLeaveThisOneAlone() {
        val list = Wrapped(persistentListOf("a", "b", "a", "c"))

        assertTrue("c" in list)
        assertFalse(list.containsAll(listOf("a", "z")))
        // Only the first "a" goes; the second stays.
        assertEquals(listOf("b", "a", "c"), list.remove("a"))
        // Removing an absent element hands back the same instance.
        assertSame(list, list.remove("z"))
        // removeAll drops every occurrence: both "a" entries and "c".
        assertEquals(listOf("b"), list.removeAll(listOf("a", "c")))
        assertEquals(listOf("b", "a"), list.subList(1, 3))
        assertEquals(listOf("a", "b", "a", "c", "d"), list.addAll(listOf("d")))
        // After all the calls above, the original still iterates its four elements in order.
        assertEquals(listOf("a", "b", "a", "c"), list.iterator().asSequence().toList())
    }

    /**
     * Every mutator wraps the new persistent list that the operation returns, so the wrapped list
     * itself is never changed.
     */
    private class Wrapped<E>(private val list: PersistentList<E>) : AbstractImmutableList<E>() {
        override val size get() = list.size
        override fun get(index: Int) = list[index]
        override fun add(element: E) = Wrapped(list.add(element))
        override fun add(index: Int, element: E) = Wrapped(list.add(index, element))
        override fun addAll(index: Int, c: Collection<E>) = Wrapped(list.addAll(index, c))
        override fun set(index: Int, element: E) = Wrapped(list.set(index, element))
        override fun removeAt(index: Int) = Wrapped(list.removeAt(index))
        override fun removeAll(predicate: (E) -> Boolean) = Wrapped(list.removeAll(predicate))
        override fun retainAll(elements: Collection<E>) = Wrapped(list.retainAll(elements))
        override fun clear() = Wrapped(list.clear())
        override fun builder() = list.builder()
    }
}
