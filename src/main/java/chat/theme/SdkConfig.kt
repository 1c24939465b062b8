package chat.theme

/**
 * What getConfig() returns; it has no members.
 */
class SdkConfig
