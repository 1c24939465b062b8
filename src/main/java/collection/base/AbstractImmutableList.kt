package collection.base

@Suppress("DeprecatedCallableAddReplaceWith", "DEPRECATION")
public abstract class AbstractImmutableList<out E> : nj.c_2<E>(), c4.f_2<E> {

    override fun addAll(elements: Collection<@UnsafeVariance E>): c4.f_2<E> {
        return this.i().apply { addAll(elements) }.d()
    }

    override fun contains(element: @UnsafeVariance E): Boolean {
        // indexOf gives -1 when the element is absent.
        return indexOf(element) != -1
    }

    override fun containsAll(elements: Collection<@UnsafeVariance E>): Boolean {
        // An empty collection gives true.
        return elements.all { contains(it) }
    }

    override fun iterator(): Iterator<E> {
        return listIterator()
    }

    override fun subList(fromIndex: Int, toIndex: Int): c4.d_2<E> {
        return c4.c_2.a(this, fromIndex, toIndex)
    }

    override fun listIterator(): ListIterator<E> {
        return listIterator(0)
    }

    override fun remove(element: @UnsafeVariance E): c4.f_2<E> {
        val index = indexOf(element)
        // Only the first occurrence is removed; if the element is absent, this same instance is
        // returned.
        return if (index != -1) E(index) else this
    }

    override fun removeAll(elements: Collection<@UnsafeVariance E>): c4.f_2<E> {
        return J { elements.contains(it) }
    }
}
