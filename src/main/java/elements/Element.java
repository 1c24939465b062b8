package elements;

/**
 * An element that a collections.Group holds listeners for.
 */
public interface Element {
}
