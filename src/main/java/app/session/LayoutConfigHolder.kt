/*
 * Saves a layout configuration by passing it unchanged to the repository and returns the
 * repository's result.
 */
package app.session

import app.repository.LayoutConfigurationRepository
import chat.model.LayoutConfiguration

class LayoutConfigHolder(private val layoutConfigurationRepository: LayoutConfigurationRepository)
{
    operator fun invoke(layoutConfiguration: LayoutConfiguration) =
        layoutConfigurationRepository.saveLayoutConfiguration(layoutConfiguration)
}
