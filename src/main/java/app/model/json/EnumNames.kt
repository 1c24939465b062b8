/*
 * Renames five param.model types; each alias is the same type, so values pass between both names
 * freely.
 */
package app.model.json

// The names the callers import.

typealias AnnouncementVisibility = param.model.Visibility
typealias CarouselRatioDTO = param.model.Ratio
typealias FileTypeDTO = param.model.FileType
typealias MessageStatusDTO = param.model.MessageStatus
typealias WidgetConfigStatus = param.model.TypeStatus
