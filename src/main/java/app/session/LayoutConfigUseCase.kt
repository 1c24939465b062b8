/*
 * Exposes the repository's layout configuration as a read-only property.
 */
package app.session

import app.repository.LayoutConfigurationRepository
import chat.model.LayoutConfiguration

class LayoutConfigUseCase(private val layoutConfigurationRepository: LayoutConfigurationRepository) {

    /**
     * The getter runs on every read, so each access asks the repository again.
     */
    val layoutConfig: LayoutConfiguration
        get() = layoutConfigurationRepository.layoutConfiguration
}

/**
 * Private extension that lets the getter read the repository like a property.
 */
private val LayoutConfigurationRepository.layoutConfiguration get() = getLayoutConfiguration()
