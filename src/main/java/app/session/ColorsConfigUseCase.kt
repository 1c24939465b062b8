/*
 * Reads the current colors configuration from the repository; the declared type is never null.
 */
package app.session

import app.repository.ColorsConfigurationRepository
import chat.model.ColorsConfiguration

class ColorsConfigUseCase(private val colorsConfigurationRepository: ColorsConfigurationRepository)
{
    operator fun invoke(): ColorsConfiguration = colorsConfigurationRepository.getColorsConfiguration()
}
