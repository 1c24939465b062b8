/*
 * Shortcuts that resolve color and drawable resource ids through ContextCompat; the drawable may
 * be null.
 */
package app.ui

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

internal fun Context.getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(this, id)

internal fun Context.getDrawableCompat(@DrawableRes id: Int) = ContextCompat.getDrawable(this, id)
