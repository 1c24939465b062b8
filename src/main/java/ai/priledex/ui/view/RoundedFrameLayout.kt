/*
 * Draws a frame whose fill, solid or gradient, and children are clipped to a rounded rectangle
 * with a separate radius per corner. On API 23 and above, corner setters and size changes rebuild
 * one Path that serves as the clip in dispatchDraw and, through PathOutlineProvider, as the view
 * outline. Below API 23 no path is used; instead a GradientDrawable background with a single
 * corner radius gives the outline, and clipToOutline does the clipping. The fill paint depends on
 * the view size for gradients, so it is rebuilt whenever the size or the color type changes.
 */
package ai.priledex.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import app.chat.view.ColorType
import sdk.ColorResources
import app.ui.DimensUtils
import app.ui.createGradientPaint
import app.ui.getColorCompat

/**
 * FrameLayout that draws its background color or gradient clipped to a rounded rect
 * with individual corner radii.
 */
internal open class RoundedFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Null until the first onSizeChanged. While it is null, updateClipPath does nothing and
     * dispatchDraw draws no fill.
     */
    var bounds: RectF? = null

    /**
     * Created only below API 23, by initBackground.
     */
    var backgroundDrawable: GradientDrawable? = null


    /**
     * The setter is renamed on the JVM because setBackgroundColorType below would otherwise clash
     * with it. The initializer writes the backing field directly, so the setter and its paint
     * rebuild do not run during construction.
     */
    @set:JvmName("assignBackgroundColorType")
    var backgroundColorType: ColorType =
        ColorType.SingleColor(
            context.getColorCompat(
                ColorResources.defaultBackground
            )
        )
        set(value) {
            field = value
            // Measured size is 0 before the first layout, so a gradient built then is sized for a
            // 0 by 0 area. onSizeChanged rebuilds it with the real size.
            backgroundPaint = when (value) {
                is ColorType.GradientColorType -> createGradientPaint(
                    value,
                    measuredWidth.toFloat(),
                    measuredHeight.toFloat(),
                )

                is ColorType.SingleColor -> Paint().apply {
                    color = value.color
                }
            }
            invalidate()
        }

    fun setBackgroundColorType(colorType: ColorType) {
        backgroundColorType = colorType
    }

    /**
     * Must come after backgroundColorType, whose value at this point is always the default
     * SingleColor, so the cast holds.
     */
    private var backgroundPaint: Paint =
        Paint().apply { color = (backgroundColorType as ColorType.SingleColor).color }

    /**
     * Each corner setter rebuilds the clip path right away, which has an effect only once bounds
     * is set.
     */
    open var topLeftCornerRadius: Float = 0f
        set(value) {
            field = value
            updateClipPath()
            invalidate()
        }

    open var topRightCornerRadius: Float = 0f
        set(value) {
            field = value
            updateClipPath()
            invalidate()
        }

    open var bottomLeftCornerRadius: Float = 0f
        set(value) {
            field = value
            updateClipPath()
            invalidate()
        }

    open var bottomRightCornerRadius: Float = 0f
        set(value) {
            field = value
            updateClipPath()
            invalidate()
        }

    /**
     * Starts as an empty path and is replaced by updateClipPath once a size is known.
     */
    private var clipPath: Path = Path().also { it.close() }

    private val supportsPathClip = Build.VERSION.SDK_INT >= 23

    init {
        clipChildren = true
        clipToOutline = true
        clipToPadding = true
        initBackground()
    }

    /**
     * Final, so subclasses cannot skip the bounds, path and paint refresh that dispatchDraw relies
     * on.
     */
    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds = RectF(0F, 0F, measuredWidth.toFloat(), measuredHeight.toFloat())
        updateClipPath()
        backgroundPaint = when (val colorSetup = backgroundColorType) {
            is ColorType.GradientColorType -> createGradientPaint(
                colorSetup,
                measuredWidth.toFloat(),
                measuredHeight.toFloat()
            )

            is ColorType.SingleColor -> Paint().apply {
                color = colorSetup.color
            }
        }
    }

    /**
     * Distances in pixels.
     */
    fun setCornerRadiiPx(cornerRadiiPx: CornerRadii) {
        // Start maps to left and end maps to right. Each assignment already rebuilds the path
        // through its setter, and the calls below rebuild it once more after all four are set.
        topLeftCornerRadius = cornerRadiiPx.topStartPx.toFloat()
        topRightCornerRadius = cornerRadiiPx.topEndPx.toFloat()
        bottomLeftCornerRadius = cornerRadiiPx.bottomStartPx.toFloat()
        bottomRightCornerRadius = cornerRadiiPx.bottomEndPx.toFloat()
        updateClipPath()
        invalidate()
    }

    fun initBackground() {
        // The initial radius is DimensUtils.px(12). Only setCornerRadiusPx changes it later, since
        // the per-corner setters do not touch this drawable.
        if (!supportsPathClip) {
            backgroundDrawable = GradientDrawable().also {
                it.cornerRadius = DimensUtils.px(12)
            }
            super.setBackground(backgroundDrawable)
            // Lets the clipToOutline set in init clip to this drawable's rounded shape.
            outlineProvider = ViewOutlineProvider.BACKGROUND
        }
    }

    fun updateClipPath() {
        if (!supportsPathClip) return

        bounds?.let { bounds ->
            val path = Path()
            // Path.addRoundRect takes an x and a y radius per corner, clockwise from top-left, so
            // each value appears twice. For example, all four corners at 8 give eight 8s and
            // circular corners.
            val radius = floatArrayOf(
                /* topLeft = */
                topLeftCornerRadius,

                /* topLeft = */
                topLeftCornerRadius,

                /* topRight = */
                topRightCornerRadius,

                /* topRight = */
                topRightCornerRadius,

                /* bottomRight = */
                bottomRightCornerRadius,

                /* bottomRight = */
                bottomRightCornerRadius,

                /* bottomLeft = */
                bottomLeftCornerRadius,

                /* bottomLeft = */
                bottomLeftCornerRadius,
            )
            path.addRoundRect(
                /* rect = */
                bounds,

                /* radii = */
                radius,

                /* dir = */
                Path.Direction.CW
            )
            // The same path feeds the outline, used for shadow and clipToOutline, and the canvas
            // clip in dispatchDraw.
            outlineProvider = PathOutlineProvider(path)
            clipPath = path
        }
    }

    fun setCornerRadiusPx(radiusPx: Int) {
        topLeftCornerRadius = radiusPx.toFloat()
        topRightCornerRadius = radiusPx.toFloat()
        bottomLeftCornerRadius = radiusPx.toFloat()
        bottomRightCornerRadius = radiusPx.toFloat()
        // Below API 23 this drawable's single radius is the only rounding, so only uniform radii
        // set here reach it.
        backgroundDrawable?.let {
            it.cornerRadius = radiusPx.toFloat()
        }
        updateClipPath()
        invalidate()
    }

    final override fun dispatchDraw(canvas: Canvas) {
        // Saving first lets restoreToCount drop the clip before the parent goes on drawing other
        // views.
        val count = canvas.save()
        if (supportsPathClip) {
            canvas.clipPath(clipPath)
        }
        // The fill is drawn inside the clip and before the children, so children paint over it and
        // both get the rounded corners.
        bounds?.let { canvas.drawRect(it, backgroundPaint) }
        super.dispatchDraw(canvas)
        canvas.restoreToCount(count)
    }

    data class CornerRadii(
        val topStartPx: Int,
        val topEndPx: Int,
        val bottomEndPx: Int,
        val bottomStartPx: Int,
    )
}
