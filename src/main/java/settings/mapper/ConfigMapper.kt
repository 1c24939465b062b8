/*
 * Turns each public settings object into its internal counterpart, with one method per model and
 * no state shared between calls beyond the injected ThemeProvider. Layout fields fall back one by
 * one to the defaults when left null. The session configuration fills in a start referral and
 * converts the authentication type into an auth input. Metadata is copied field by field, with
 * extra parameter values turned into strings.
 */
package settings.mapper

import app.theme.ThemeProvider
import chat.model.AuthInput
import chat.model.ColorsConfiguration
import chat.model.Configuration
import chat.model.ConsultantNameMode
import chat.model.ConversationMetadata
import chat.model.LayoutConfiguration
import chat.model.StringsConfiguration
import chat.theme.AuthenticationType
import chat.theme.ChatColorScheme
import chat.theme.PriledexConfiguration
import chat.theme.PriledexConsultantNameMode
import chat.theme.PriledexLayoutConfiguration
import chat.theme.PriledexMetadata
import chat.theme.PriledexStrings

/**
 * Converts the public Priledex settings into the chat's internal models. Strings and colors are built
 * by the ThemeProvider rather than here.
 */
class ConfigMapper(
    private val configurationFactory: ThemeProvider,
) : SettingsMapper {

    override fun mapStrings(priledexStrings: PriledexStrings): StringsConfiguration {
        return configurationFactory.provideStrings(priledexStrings)
    }

    override fun mapColors(priledexColors: ChatColorScheme): ColorsConfiguration {
        return configurationFactory.provideColors(priledexColors)
    }

    override fun mapLayout(priledexLayoutConfiguration: PriledexLayoutConfiguration): LayoutConfiguration {
        // Each null field falls back on its own: showConsultantAvatar = false with no name mode
        // gives false plus the default name mode.
        val default = LayoutConfiguration.DEFAULT
        return LayoutConfiguration(
            showConsultantAvatar = priledexLayoutConfiguration.showConsultantAvatar
                ?: default.showConsultantAvatar,
            consultantNameMode = when (priledexLayoutConfiguration.consultantNameMode) {
                PriledexConsultantNameMode.HIDDEN -> ConsultantNameMode.HIDDEN
                PriledexConsultantNameMode.FIRST_NAME -> ConsultantNameMode.FIRST_NAME
                PriledexConsultantNameMode.FULL_NAME -> ConsultantNameMode.FULL_NAME
                null -> default.consultantNameMode
            },
        )
    }

    override fun mapConfiguration(priledexConfiguration: PriledexConfiguration): Configuration {
        // The named arguments referral and authInput resolve to the private factory at the end of
        // the file; a null conversationInitReferral becomes "START".
        return Configuration(
            instanceId = priledexConfiguration.instanceId,
            referral = priledexConfiguration.conversationInitReferral ?: "START",
            authInput = priledexConfiguration.authenticationType.run {
                // run makes the authentication type the receiver, so after the smart cast userId,
                // conversationId and token are read from the JWT case; anonymous sessions carry no
                // credentials.
                when (this) {
                    is AuthenticationType.JwtToken ->
                        AuthInput.AuthInputWithToken(userId, conversationId, token)

                    AuthenticationType.Anonymous -> AuthInput.AuthInputEmpty
                }
            },
            chatHost = priledexConfiguration.chatHost,
        )
    }

    override fun mapMetadata(priledexMetadata: PriledexMetadata): ConversationMetadata {
        // Extra parameter values of any type become their toString form, so 42 becomes "42"; a
        // null map stays null rather than empty.
        return ConversationMetadata(
            firstName = priledexMetadata.firstName,
            lastName = priledexMetadata.lastName,
            name = priledexMetadata.name,
            locale = priledexMetadata.locale,
            timeZone = priledexMetadata.timeZone,
            phoneNumber = priledexMetadata.phoneNumber,
            email = priledexMetadata.email,
            extraParams = priledexMetadata.extraParams?.mapValues { it.value.toString() },
        )
    }
}

// The session configuration, with the referral a new conversation starts with and the
// authentication input.
private fun Configuration(instanceId: String, referral: String, authInput: AuthInput, chatHost: String) =
    Configuration(instanceId = instanceId, conversationInitReferral = referral, authenticationType = authInput, chatHost = chatHost)
