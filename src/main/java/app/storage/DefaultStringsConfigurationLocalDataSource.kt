/*
 * Keeps the saved strings in a volatile field. Until one is saved, each read calls
 * resolveStrings(null) again, so the defaults are rebuilt on every read and never cached.
 */
package app.storage

import app.theme.ThemeProvider
import chat.model.StringsConfiguration
import storage.StringsConfigurationLocalDataSource

/**
 * Held in memory; until strings are set, the defaults from resources.
 */
internal class DefaultStringsConfigurationLocalDataSource(
    private val configurationFactory: ThemeProvider,
) : StringsConfigurationLocalDataSource {
    @Volatile
    private var stringsConfiguration: StringsConfiguration? = null

    /**
     * Once a value has been saved, the ThemeProvider is no longer consulted.
     */
    override fun getStringsConfiguration(): StringsConfiguration =
        stringsConfiguration ?: configurationFactory.resolveStrings(null)

    override fun saveStringsConfiguration(stringsConfiguration: StringsConfiguration) {
        this.stringsConfiguration = stringsConfiguration
    }
}
