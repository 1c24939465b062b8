/*
 * Five one-way conversions, each taking one chat.theme settings type and returning its chat.model
 * counterpart. None of them depends on another, and nothing maps back from model to theme.
 */
package settings.mapper

import chat.model.ColorsConfiguration
import chat.model.Configuration
import chat.model.ConversationMetadata
import chat.model.LayoutConfiguration
import chat.model.StringsConfiguration
import chat.theme.ChatColorScheme
import chat.theme.PriledexConfiguration
import chat.theme.PriledexLayoutConfiguration
import chat.theme.PriledexMetadata
import chat.theme.PriledexStrings

/**
 * Maps the public settings models to the chat's internal ones.
 */
interface SettingsMapper {
    /**
     * Returns the same StringsConfiguration type that StringsConfigurationLocalDataSource saves
     * and StringsProvider returns.
     */
    fun mapStrings(priledexStrings: PriledexStrings): StringsConfiguration

    fun mapColors(priledexColors: ChatColorScheme): ColorsConfiguration

    fun mapLayout(priledexLayoutConfiguration: PriledexLayoutConfiguration): LayoutConfiguration

    /**
     * Returns the same Configuration type that SessionDataLocalDataSource keeps through
     * saveSessionData and returns from getSessionData.
     */
    fun mapConfiguration(priledexConfiguration: PriledexConfiguration): Configuration

    fun mapMetadata(priledexMetadata: PriledexMetadata): ConversationMetadata
}
