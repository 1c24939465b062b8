package app.chat

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.chat.message.MediaRatio

fun FrameLayout.applyMediaRatio(
    mediaRatio: MediaRatio,
    containerConstraintLayout: ConstraintLayout
) {
    val ratio: String =
        when (mediaRatio) {
            // The preset gives 1.91 units of width per unit of height. A custom ratio with width 4
            // and height 3 gives "4:3".
            MediaRatio.MediaRatioPreset ->
                "1.91:1"
            MediaRatio.Square ->
                "1:1"
            is MediaRatio.Custom ->
                "${mediaRatio.width}:${mediaRatio.height}"
        }
    // Copies the container's constraints, changes only this view's ratio, then applies them back
    // to the container.
    with(ConstraintSet()) {
        clone(containerConstraintLayout)
        setDimensionRatio(this@applyMediaRatio.id, ratio)
        applyTo(containerConstraintLayout)
    }
}
