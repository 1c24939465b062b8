/*
 * Implements KeyValueStore on one private SharedPreferences file. A credential object is split
 * into two string entries and rebuilt on read, while plain strings sit under the bare key.
 */
package app.storage

import android.content.Context
import chat.model.Credentials
import storage.KeyValueStore

/**
 * Keeps credentials in the app's SharedPreferences, so they outlive the process: the user id and
 * the password of a key are stored under "key.userId" and "key.password".
 */
internal class DefaultKeyValueStore(context: Context) : KeyValueStore {
    private val preferences = context.getSharedPreferences("chat_sdk_credentials", Context.MODE_PRIVATE)

    override fun getObject(key: String): Credentials? {
        val userId = preferences.getString("$key.userId", null) ?: return null
        // A half-written pair, where only one of the two entries is present, reads as null.
        val password = preferences.getString("$key.password", null) ?: return null
        return Credentials(userId, password)
    }

    override fun getString(key: String): String? = preferences.getString(key, null)

    override fun putObject(key: String, value: Credentials) {
        // apply updates memory at once and writes to disk in the background, so a read straight
        // after sees the new values.
        preferences.edit()
            .putString("$key.userId", value.userId)
            .putString("$key.password", value.password)
            .apply()
    }

    override fun remove(key: String) {
        preferences.edit().remove("$key.userId").remove("$key.password").remove(key).apply()
    }
}
