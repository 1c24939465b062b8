/*
 * Keeps strings in a ConcurrentHashMap, so concurrent puts and gets need no locking; unknown keys
 * read as null, and a put replaces the old value.
 */
package app.storage

import java.util.concurrent.ConcurrentHashMap
import storage.StringStore

/**
 * Held in memory.
 */
internal class DefaultStringStore : StringStore {
    private val values = ConcurrentHashMap<String, String>()

    override fun getString(key: String): String? = values[key]

    override fun putString(key: String, value: String) {
        values[key] = value
    }
}
