package okio;

/**
 * Abstract with no members, so it only serves as a type.
 */
public abstract class Utf8 {
}
