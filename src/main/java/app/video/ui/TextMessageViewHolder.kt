/*
 * Draws an announcement message as an icon and a label on a rounded, outlined background. All four
 * colours come from one colours provider that is fetched lazily. They are read once per holder at
 * the first bind, so they reflect the theme at that moment and not later changes.
 */
package app.video.ui

import app.chat.colorsProvider
import app.chat.theme
import app.chat.instance
import app.chat.view.announcementFillColor
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChatItem
import app.chat.view.ColorType
import app.colors.ColorsProvider
import app.ui.dpToPx
import binding.IconLabelBinding
import chat.theme.SdkFacade

class TextMessageViewHolder(
    private val binding: IconLabelBinding,
): RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

    private val themeProvider by lazy(ThemeProvider)
    private val backgroundFillColor by lazy { (themeProvider as ColorsProvider).colors().announcementFillColor }
    private val backgroundStrokeColor by lazy { (themeProvider as ColorsProvider).colors().announcementStrokeColor }
    private val textColor by lazy { (themeProvider as ColorsProvider).colors().announcementTextColor }
    private val bubbleStyle by lazy { ColorType.SingleColor((themeProvider as ColorsProvider).colors().announcementIconColor) }

    fun bindItem(item: ChatItem.Message.AnnouncementMessage) {
        // The drawable does not depend on the item, so it is built once and kept for later binds
        // of the recycled holder. It has 12dp corners and a 1dp stroke.
        if (binding.content.background == null) {
            binding.content.background =
                GradientDrawable().apply {
                    cornerRadius = dpToPx(12).toFloat()
                    setColor(ColorStateList.valueOf(backgroundFillColor))
                    setStroke(
                        dpToPx(1),
                        ColorStateList.valueOf(backgroundStrokeColor),
                    )
                }
        }
        binding.label.apply {
            text = item.text
            setTextColor(textColor)
        }
        // The single-colour type is built once per holder and reused on every bind.
        binding.icon.setFillColorType(bubbleStyle)
    }

    private object ThemeProvider : () -> Any {
        override fun invoke(): Any {
            return SdkFacade.instance.theme().colorsProvider()
        }
    }
}
