/*
 * Reads and saves the strings configuration; reads return a non-null value.
 */
package app.repository

import chat.model.StringsConfiguration

interface StringsConfigurationRepository {
    fun getStringsConfiguration(): StringsConfiguration

    fun saveStringsConfiguration(stringsConfiguration: StringsConfiguration)
}
