/*
 * Its only dependency is the use case, called as a function. ColorsProvider adds no defaults or
 * merging of its own, so whatever the use case returns is what views see.
 */
package app.colors

import app.session.ColorsConfigUseCase
import chat.model.ColorsConfiguration

/**
 * The chat screen's colors: those set through SdkFacade.setColors(), over the defaults from
 * resources. Read anew on each call, so a later setColors() applies to views drawn afterwards.
 */
class ColorsProvider(private val getColorsConfigurationUseCase: ColorsConfigUseCase) {
    fun colors(): ColorsConfiguration = getColorsConfigurationUseCase()
}
