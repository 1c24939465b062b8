/*
 * Keeps the set ColorsConfiguration in a volatile field, so other threads see updates. Until one
 * is set, every read asks the ThemeProvider again, because nothing is cached.
 */
package app.storage

import app.theme.ThemeProvider
import chat.model.ColorsConfiguration
import storage.ModelStore

/**
 * Held in memory; until colors are set, the defaults from resources.
 */
internal class DefaultModelStore(private val configurationFactory: ThemeProvider) : ModelStore {
    @Volatile
    private var model: ColorsConfiguration? = null

    override fun getModel(): ColorsConfiguration = model ?: configurationFactory.resolveStyle(null)

    override fun setModel(model: ColorsConfiguration) {
        this.model = model
    }
}
