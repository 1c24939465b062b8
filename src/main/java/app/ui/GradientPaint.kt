/*
 * Builds a Paint whose linear gradient runs from startColor to endColor across a width by height
 * area, clamping to the end colors past the axis ends.
 */
package app.ui

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import app.chat.view.ColorType
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin

fun createGradientPaint(gradientColorType: ColorType.GradientColorType, width: Float, height: Float): Paint {
	val angle = atan(height.toDouble() / width)

	val centerX = width / 2F
	val centerY = height / 2F

	// This is half the axis length, w*h/sqrt(w²+h²), which is the distance from the bottom-left
	// corner to the top-left to bottom-right diagonal.
	val diagonal = (cos(angle) * height).toFloat()

	// Offsets of the end points from the center, rotated around it by the angle below
	val offsetX = (centerX - centerX).toDouble()
	val startOffsetY = (centerY + diagonal - centerY).toDouble()
	val endOffsetY = (centerY - diagonal - centerY).toDouble()

	// For 100 by 100 the start lands at (0, 100) and the end at (100, 0), the bottom-left and
	// top-right corners.
	val tileStartX = cos(angle) * offsetX + centerX - sin(angle) * startOffsetY
	val tileStartY = cos(angle) * startOffsetY + (sin(angle) * offsetX + centerY)
	val tileEndX = cos(angle) * offsetX + centerX - sin(angle) * endOffsetY
	val tileEndY = cos(angle) * endOffsetY + (sin(angle) * offsetX + centerY)

	val shader = LinearGradient(
		tileStartX.toFloat(),
		tileStartY.toFloat(),
		tileEndX.toFloat(),
		tileEndY.toFloat(),
		intArrayOf(gradientColorType.startColor, gradientColorType.endColor),
		null,
		Shader.TileMode.CLAMP
	)

	return Paint().apply { this.shader = shader }
}
