/*
 * Reads and writes the colour configuration straight through the local data source's model
 * property, holding no copy itself. The typealias gives this internal class a second name.
 */
package app.conversation

import datasource.ColorsConfigurationLocalDataSource
import chat.model.ColorsConfiguration

internal class ColorsConfigurationRepository (
        private val colorsConfigurationLocalDataSource: ColorsConfigurationLocalDataSource
) : repository.ColorsConfigurationRepository {

    override fun getColorsConfiguration(): ColorsConfiguration = colorsConfigurationLocalDataSource.model

    override fun setColorsConfiguration(colorsConfiguration: ColorsConfiguration) {
        colorsConfigurationLocalDataSource.model = colorsConfiguration
    }

}

internal typealias ColorsConfigurationRepositoryImpl = ColorsConfigurationRepository
