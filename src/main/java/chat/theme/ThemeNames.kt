/*
 * Renames the Priledex facade types for callers. Each alias is the same type, not a wrapper.
 */
package chat.theme

// The names the callers use for the facade's types and its logger.

typealias ChatConfiguration = PriledexConfiguration
typealias ChatLayoutConfiguration = PriledexLayoutConfiguration
typealias ChatMetadata = PriledexMetadata
typealias ChatStrings = PriledexStrings
typealias PriledexConsultantNameMode = ConsultantNameMode

/**
 * Being internal, the logger aliases cannot be seen outside this module.
 */
internal typealias ChatLogger = PriledexLogger
internal typealias SdkLogger = PriledexLogger
