/*
 * Saves and reads the layout configuration; the getter's return type is non-null.
 */
package app.repository

import chat.model.LayoutConfiguration

interface LayoutConfigurationRepository {
    fun saveLayoutConfiguration(layoutConfiguration: LayoutConfiguration)

    fun getLayoutConfiguration(): LayoutConfiguration
}
