/*
 * Keeps the layout in one volatile field, so a set on one thread is seen by later gets on others;
 * the field is never null.
 */
package app.storage

import chat.model.LayoutConfiguration
import storage.ProfileStore

/**
 * Held in memory; until a layout is set, LayoutConfiguration.DEFAULT.
 */
internal class DefaultProfileStore : ProfileStore {
    @Volatile
    private var profile: LayoutConfiguration = LayoutConfiguration.DEFAULT

    override fun getProfile(): LayoutConfiguration = profile

    override fun setProfile(profile: LayoutConfiguration) {
        this.profile = profile
    }
}
