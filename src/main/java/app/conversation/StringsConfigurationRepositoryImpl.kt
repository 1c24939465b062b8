/*
 * Thin repository that hands reading and saving of the strings configuration straight to its local
 * data source.
 */
package app.conversation

import chat.model.StringsConfiguration
import storage.StringsConfigurationLocalDataSource
import repository.StringsConfigurationRepository

internal class StringsConfigurationRepositoryImpl(
  private val stringsConfigurationLocalDataSource: StringsConfigurationLocalDataSource
) : StringsConfigurationRepository {

  /**
   * The return type is non-null, so the result before any save depends entirely on the data
   * source.
   */
  override fun getStringsConfiguration(): StringsConfiguration =
    stringsConfigurationLocalDataSource.getStringsConfiguration()

  override fun saveStringsConfiguration(stringsConfiguration: StringsConfiguration) =
    stringsConfigurationLocalDataSource.saveStringsConfiguration(stringsConfiguration)
}
