/*
 * Reads the current strings configuration from the repository; the declared type is never null.
 */
package app.session

import app.repository.StringsConfigurationRepository
import chat.model.StringsConfiguration

class StringsConfigUseCase(private val stringsConfigurationRepository: StringsConfigurationRepository)
{
    operator fun invoke(): StringsConfiguration = stringsConfigurationRepository.getStringsConfiguration()
}
