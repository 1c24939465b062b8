/*
 * Aliases only. Two of them are public and the rest internal, so only
 * AnnouncementMessageViewHolder and LoadingItemViewHolder can be named outside the module.
 */
package viewholder

// The row holders under the names the message list adapter imports.
typealias AnnouncementMessageViewHolder = app.video.ui.TextMessageViewHolder
/**
 * The targets differ from the alias names: buttons use RetryMessageViewHolder, announcements
 * TextMessageViewHolder and section headers MessageItemViewHolder. ChatScreenTest matches rows by
 * these target class names.
 */
internal typealias ButtonMessageViewHolder = app.video.ui.RetryMessageViewHolder
internal typealias CarouselMessageViewHolder = app.video.ui.ActionRowViewHolder
internal typealias GenericFileMessageViewHolder = app.video.ui.GenericFileItemViewHolder
internal typealias ImageFileMessageViewHolder = app.video.ui.ImageFileItemViewHolder
typealias LoadingItemViewHolder = app.video.ui.ProgressItemViewHolder
internal typealias MediaMessageViewHolder = app.video.ui.VideoItemViewHolder
internal typealias SectionHeaderViewHolder = app.video.ui.MessageItemViewHolder
internal typealias TypingOnMessageViewHolder = app.video.ui.AnimationItemViewHolder
internal typealias VideoFileMessageViewHolder = app.video.ui.VideoFileItemViewHolder
