/*
 * Builds a persistent list's operations on a few members that subclasses provide: addAll collects
 * into builder(), contains and remove locate elements with indexOf, removeAll goes through the
 * predicate overload, and iterator() starts a list iterator at index 0.
 */
package collection.base

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

@Suppress("DeprecatedCallableAddReplaceWith", "DEPRECATION")
public abstract class AbstractImmutableList<out E> : AbstractList<E>(), PersistentList<E> {

    override fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E> {
        return builder().apply { addAll(elements) }.build()
    }

    override fun contains(element: @UnsafeVariance E): Boolean {
        return indexOf(element) != -1
    }

    override fun containsAll(elements: Collection<@UnsafeVariance E>): Boolean {
        return elements.all { contains(it) }
    }

    override fun iterator(): Iterator<E> {
        return listIterator()
    }

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
        return super<PersistentList>.subList(fromIndex, toIndex)
    }

    override fun listIterator(): ListIterator<E> {
        return listIterator(0)
    }

    override fun remove(element: @UnsafeVariance E): PersistentList<E> {
        val index = indexOf(element)
        // Only the first match is removed; when there is no match, the same instance comes back
        // unchanged.
        return if (index != -1) removeAt(index) else this
    }

    override fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E> {
        return removeAll { elements.contains(it) }
    }
}
