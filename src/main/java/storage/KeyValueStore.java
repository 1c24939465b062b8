/*
 * Key-based store of Credentials objects and strings, with removal by key.
 */
package storage;

import chat.model.Credentials;

public interface KeyValueStore {
    Credentials getObject(String key);

    String getString(String key);

    void putObject(String key, Credentials value);

    void remove(String key);
}
