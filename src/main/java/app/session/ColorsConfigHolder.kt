/*
 * Stores a colors configuration by handing it straight to the repository and returns the setter's
 * result.
 */
package app.session

import app.repository.ColorsConfigurationRepository
import chat.model.ColorsConfiguration

class ColorsConfigHolder(private val colorsConfigurationRepository: ColorsConfigurationRepository)
{
    operator fun invoke(colorsConfiguration: ColorsConfiguration) =
        colorsConfigurationRepository.setColorsConfiguration(colorsConfiguration)
}
