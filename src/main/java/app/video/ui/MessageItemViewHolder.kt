/*
 * Binds a chat section header row. It sets horizontal margins from the theme, sets vertical
 * padding based on whether a date or named author is shown, and fills an optional author name, a
 * circular avatar and an optional timestamp. The author data is one of two kinds, empty or named,
 * and it decides both whether the author block is visible and which values reach the label and the
 * image loader. The timestamp is formatted on every bind, even when it is hidden.
 */
package app.video.ui

import app.chat.theme
import app.chat.colors
import app.chat.get
import app.chat.view.palette
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChatItem
import app.flow.TimeUtils
import app.ui.dp
import binding.ChipBinding
import chat.theme.SdkFacade
import coil.load
import coil.transform.CircleCropTransformation
import java.util.Calendar

class MessageItemViewHolder(
    private val binding: ChipBinding
) : RecyclerView.ViewHolder(binding.root) {
    private val spacingDp by lazy {
        SdkFacade.get().theme
    }
    private val themeColors by lazy {
        SdkFacade.get().colors
    }

    fun bind(item: ChatItem.SectionHeaderItem) {
        // Calculate spacing
        val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = spacingDp.horizontalMargin
        layoutParams.marginEnd = spacingDp.horizontalMargin
        // Reassigning layoutParams makes the view apply the changed margins. Mutating the object
        // alone does not request a new layout.
        binding.root.layoutParams = layoutParams

        // Calculate padding
        val (top, bottom) = if (item.showDateTime || item.authorData is ChatItem.SectionHeaderItem.AuthorData.NamedAuthorData) {
            // For example, a header with a date or a named author gets 10dp top and 6dp bottom
            // padding, while a bare header gets 8dp top and none at the bottom.
            10.dp() to 6.dp()
        } else {
            8.dp() to 0
        }
        binding.root.setPadding(0, top, 0, bottom)

        // Show Author if available
        val (authorName, authorAvatarUrl, showAuthor) = when(val authorData = item.authorData) {
            // The when has no else, so it must cover every author kind. Adding a kind forces this
            // mapping to be updated.
            ChatItem.SectionHeaderItem.AuthorData.EmptyAuthorData -> Triple(null, null, false)
            is ChatItem.SectionHeaderItem.AuthorData.NamedAuthorData -> Triple(authorData.name, authorData.avatarUrl, true)
        }
        binding.authorLinearLayout.isVisible = showAuthor

        // Author Name
        binding.label.apply {
            text = authorName
            setTextColor(themeColors.palette().authorNameColor)
        }
        // Author Avatar
        binding.icon.apply {
            isVisible = !authorAvatarUrl.isNullOrBlank()
            // load runs on every bind, even for a blank URL, so a recycled holder never keeps the
            // previous author's avatar request as its last one.
            load(authorAvatarUrl) {
                crossfade(true)
                transformations(CircleCropTransformation())
            }
        }

        // Date and Time message items
        binding.text.apply {
            isVisible = item.showDateTime
            val timestampMillis = item.timestampMillis
            val currentTimeMillis = System.currentTimeMillis()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timestampMillis
            // Messages from today use a different format than older ones
            val formatter = if (TimeUtils.isSameDay(timestampMillis, currentTimeMillis)) TimeUtils.sameDayFormat else TimeUtils.dateFormat
            text = formatter.format(calendar.time)
            setTextColor(themeColors.palette().timestampColor)
        }
    }
}
