/*
 * Turns optional host settings into complete configurations, with null asking for the defaults, as
 * the in-memory stores do when nothing is saved. The provide methods only forward to the
 * resolvers, so an implementation need override just those two.
 */
package app.theme

import chat.model.ColorsConfiguration
import chat.model.StringsConfiguration
import chat.theme.ChatColorScheme
import chat.theme.PriledexStrings

/**
 * Builds the chat's strings and colors from what the host set, falling back to the defaults.
 */
interface ThemeProvider {
    fun resolveStrings(chatStrings: PriledexStrings?): StringsConfiguration

    fun resolveStyle(chatColorScheme: ChatColorScheme?): ColorsConfiguration

    fun provideStrings(chatStrings: PriledexStrings?): StringsConfiguration = resolveStrings(chatStrings)

    fun provideColors(chatColorScheme: ChatColorScheme?): ColorsConfiguration = resolveStyle(chatColorScheme)
}
