/*
 * Tints the indeterminate spinner of a loading row with the theme's progress colour. This happens
 * once at construction, because this holder has no bind step.
 */
package app.video.ui

import app.chat.colors
import app.chat.get
import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import binding.LoadingBinding
import chat.theme.SdkFacade

class ProgressItemViewHolder(binding: LoadingBinding) : RecyclerView.ViewHolder(binding.root) {
    private val themeColors by lazy { SdkFacade.get().colors }

    init {
        val progressColor = themeColors.progressColor()
        binding.progress.indeterminateTintList = ColorStateList.valueOf(progressColor)
    }
}
