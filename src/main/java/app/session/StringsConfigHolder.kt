/*
 * Saves a strings configuration by passing it unchanged to the repository and returns the
 * repository's result.
 */
package app.session

import app.repository.StringsConfigurationRepository
import chat.model.StringsConfiguration

class StringsConfigHolder(private val stringsConfigurationRepository: StringsConfigurationRepository)
{
    operator fun invoke(stringsConfiguration: StringsConfiguration) =
        stringsConfigurationRepository.saveStringsConfiguration(stringsConfiguration)
}
