/*
 * Implementers supply only buildConfig(); provideDefault() forwards to it on every call.
 */
package provider

import chat.model.ColorsConfiguration

/**
 * The chat's colors when the host sets none, from the color resources.
 */
interface DefaultColorsProvider {
    fun buildConfig(): ColorsConfiguration

    fun provideDefault(): ColorsConfiguration = buildConfig()
}
