/*
 * A getter and a setter for the chat's color configuration, neither suspending.
 */
package app.repository

import chat.model.ColorsConfiguration

interface ColorsConfigurationRepository {
    fun getColorsConfiguration(): ColorsConfiguration

    fun setColorsConfiguration(colorsConfiguration: ColorsConfiguration)
}
