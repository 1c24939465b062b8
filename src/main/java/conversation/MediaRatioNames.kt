package conversation

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.applyMediaRatio
import app.chat.message.MediaRatio

/**
 * Sizes a media bubble inside its row's root, which is a ConstraintLayout.
 */
internal fun applyMediaRatio(bubble: FrameLayout, mediaRatio: MediaRatio, root: View) =
    bubble.applyMediaRatio(mediaRatio, root as ConstraintLayout)
