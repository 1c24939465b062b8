/*
 * Iterable collection that attaches listeners to elements; removal is keyed by the element alone.
 */
package collections;

import elements.Element;
import elements.Listener;

public interface Group extends Iterable {
    void addListener(Element element, Listener listener);

    void removeListener(Element element);
}
