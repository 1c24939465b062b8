/*
 * Minimal key-to-string store with one getter and one setter.
 */
package storage;

public interface StringStore {
    String getString(String key);

    void putString(String key, String value);
}
