/*
 * These are type aliases only, so each row binding the adapter names is exactly its target class
 * in the binding package, with no wrapper or conversion between them.
 */
package databinding

// The row bindings under the names the message list adapter imports.
typealias ItemActionButtonsMessageBinding = binding.MessageActionsBinding
typealias ItemAnnouncementMessageBinding = binding.IconLabelBinding
typealias ItemButtonMessageBinding = binding.MessageStatusBinding
typealias ItemCarouselMessageBinding = binding.ScrollableRowBinding
typealias ItemGenericFileMessageBinding = binding.MessageBinding
typealias ItemImageFileMessageBinding = binding.ImageMessageBinding
typealias ItemLoadingBinding = binding.LoadingBinding
typealias ItemMediaMessageBinding = binding.VideoMessageBinding
/**
 * The target names do not follow the alias names. Quick buttons bind through CarouselBinding,
 * while carousels bind through ScrollableRowBinding.
 */
typealias ItemQuickButtonsMessageBinding = binding.CarouselBinding
typealias ItemSectionHeaderBinding = binding.ChipBinding
typealias ItemTextMessageBinding = binding.TextMessageBinding
typealias ItemTypingOnMessageBinding = binding.AnimationBinding
typealias ItemVideoFileMessageBinding = binding.VideoCardBinding
