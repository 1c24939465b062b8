/*
 * Persists and reads the layout configuration by passing it straight to the profile store, with
 * nothing transformed on the way.
 */
package app.conversation

import chat.model.LayoutConfiguration
import storage.ProfileStore
import repository.LayoutConfigurationRepository

internal class LayoutConfigurationRepositoryImpl(
  private val layoutConfigurationLocalDataSource: ProfileStore
) : LayoutConfigurationRepository {

  override fun saveLayoutConfiguration(layoutConfiguration: LayoutConfiguration) =
    layoutConfigurationLocalDataSource.setProfile(layoutConfiguration)

  /**
   * The return type is non-null, so what comes back before any save is up to the store.
   */
  override fun getLayoutConfiguration(): LayoutConfiguration = layoutConfigurationLocalDataSource.getProfile()
}
