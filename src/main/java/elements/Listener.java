package elements;

/**
 * A listener that a collections.Group keeps for one element.
 */
public interface Listener {
}
