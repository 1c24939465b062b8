/*
 * Draws a vector drawable XML resource as one shape, filled with a solid or gradient paint.
 * loadVectorResource reads the vector's size and viewport and joins the data of every path into
 * one Path. onSizeChanged then scales that path into the view through fitPathToView and rebuilds
 * the clip rectangle and fill paint. onDraw clips to the scaled path and fills the rectangle.
 * vectorModel is the shared state; it is replaced by copies whenever the scaled path or colour
 * changes, and setting the scale type, resource or colour reruns the affected steps and
 * invalidates.
 */
package ai.priledex.ui.view

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.PathParser
import androidx.core.graphics.toColorInt
import app.chat.view.ColorType
import app.flow.observableDidSet
import app.ui.DimensUtils
import app.ui.createGradientPaint
import app.ui.getColorCompat
import chat.theme.R.styleable as StyleableAttributes
import chat.theme.PriledexLogger
import kotlin.math.min
import org.xmlpull.v1.XmlPullParser

/**
 * Reads scaleType and vectorDrawable from XML attributes at construction; both can also be set
 * later from code.
 */
class PriledexVectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(
    context,
    attrs,
    defStyle,
) {


    /**
     * Decides the size the viewport is scaled to. CENTER keeps the vector's declared width and
     * height, CENTER_INSIDE caps them at the padded view size, and FIT_CENTER uses the padded view
     * size.
     */
    enum class ScaleType {
        CENTER,
        CENTER_INSIDE,
        FIT_CENTER,
    }

    /**
     * path holds the viewport-coordinate path parsed from pathData. scaledPath is its
     * view-coordinate copy and stays null until fitPathToView runs. defaultWidthPx and
     * defaultHeightPx are the declared sizes after DimensUtils.px.
     */
    private data class VectorModel(
        val defaultWidthPx: Float,
        val defaultHeightPx: Float,
        val viewPortWidth: Float,
        val viewPortHeight: Float,
        val pathData: String,
        val path: Path,
        val scaledPath: Path?,
        val colorType: ColorType,
    )

    /**
     * Runs after scaleType is assigned. With no vector loaded, the clip rectangle is left alone
     * and the size-change pass does nothing beyond the super call, so assigning the type during
     * construction does no fitting.
     */
    private val scaleTypeDelegate = observableDidSet {
        vectorModel?.let {
            clipRect = RectF(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                measuredWidth.toFloat() - paddingRight,
                measuredHeight.toFloat() - paddingBottom
            )
        }
        // The path and paint follow the new scale type, as they do a size change.
        onSizeChanged(width, height, width, height)

        invalidate()
    }


    var scaleType by scaleTypeDelegate

    private var vectorModel: VectorModel? = null
    private var clipRect: RectF? = null
    private var fillPaint: Paint? = null

    /**
     * Must stay below the property declarations. Initializers run in textual order, so a later
     * "vectorModel = null" initializer would wipe out the model that applyAttributes loads.
     */
    init {
        applyAttributes(attrs)
    }

    /**
     * Can be negative when the padding exceeds the measured height, for example before the first
     * layout when the measured size is 0.
     */
    private val measuredHeightMinusPaddings
        get() = (measuredHeight - paddingTop - paddingBottom).toFloat()

    private val measuredWidthMinusPaddings
        get() = (measuredWidth - paddingStart - paddingEnd).toFloat()

    /**
     * Width the viewport is scaled to under the current scaleType, or 0 with no vector. Example: a
     * declared 48 px in a 30 px padded width gives 48 for CENTER, 30 for CENTER_INSIDE and 30 for
     * FIT_CENTER. In a 100 px width, CENTER_INSIDE gives 48 and FIT_CENTER gives 100.
     */
    private val vectorDrawableDrawWidth
        get() = vectorModel?.let {

            when (scaleType) {
                ScaleType.CENTER -> it.defaultWidthPx
                ScaleType.CENTER_INSIDE -> min(it.defaultWidthPx, measuredWidthMinusPaddings)
                ScaleType.FIT_CENTER -> measuredWidthMinusPaddings
            }
        } ?: 0f

    /**
     * Same rule for height. fitPathToView takes the smaller of the two resulting ratios, so a
     * mismatch between width and height never stretches the shape.
     */
    private val vectorDrawableDrawHeight
        get() = vectorModel?.let {
            when (scaleType) {
                ScaleType.CENTER -> it.defaultHeightPx
                ScaleType.CENTER_INSIDE -> min(it.defaultHeightPx, measuredHeightMinusPaddings)
                ScaleType.FIT_CENTER -> measuredHeightMinusPaddings
            }
        } ?: 0f

    /**
     * First moves the viewport so its centre sits on the view's centre, then scales it uniformly
     * about that centre. Example: a 24 by 24 viewport in a 100 by 100 view under FIT_CENTER is
     * shifted by 38 and scaled by 100/24, so viewport point (0,0) lands at 50 + (38 − 50) × 100/24
     * = 0. The centre used is the whole view's, padding included.
     */
    private fun fitPathToView() {
        vectorModel?.let {
            // Starts from the unscaled path each time, so repeated size or scale type changes
            // never compound earlier transforms.
            val scaledPath = Path(it.path)

            val drawWidth: Float = vectorDrawableDrawWidth
            val viewWidth: Float = measuredWidth.toFloat()
            val drawHeight: Float = vectorDrawableDrawHeight
            val viewHeight: Float = measuredHeight.toFloat()
            val scaleMatrix = Matrix()
            val model = checkNotNull(vectorModel) { "vectorModel needed to correctly create path" }
            val width = model.viewPortWidth
            val height = model.viewPortHeight
            scaleMatrix.postTranslate(
                viewWidth / 2f - width / 2f,
                viewHeight / 2f - height / 2f
            )
            val scale = min(drawWidth / width, drawHeight / height)
            scaleMatrix.postScale(scale, scale, viewWidth / 2f, viewHeight / 2f)

            scaledPath.transform(scaleMatrix)

            // Replaces the model with a copy, so callers must read vectorModel again afterwards
            // rather than reuse a captured value.
            vectorModel = it.copy(scaledPath = scaledPath)
        }
    }

    /**
     * Builds a new model from the resource, replacing any earlier one along with any colour set
     * through setFillColorType. Attributes missing from the file leave the sizes and viewport at 0
     * and the colour black.
     */
    private fun loadVectorResource(resId: Int) {
        var pathData = ""
        var color = context.getColorCompat(android.R.color.black)
        var defaultWidth = 0f
        var defaultHeight = 0f
        var viewPortWidth = 0f
        var viewPortHeight = 0f
        // use closes the parser even when a value fails to parse.
        context.resources.getXml(resId).use { parser ->
            var event = parser.eventType
            // Every start tag in the document is visited, so path elements are read whatever
            // element they are nested in. Only the attributes of vector and path are used.
            while (event != XmlPullParser.END_DOCUMENT) {
                val name = parser.name
                when (event) {
                    XmlPullParser.START_TAG -> when (name) {
                        "vector" -> {
                            // width
                            val index = parser.findAttributeIndex("width")
                            if (index != null) {
                                val width: String = parser.getAttributeValue(index)
                                // Strips unit letters before parsing, so "24dp" becomes "24".
                                // toInt truncates, so "24.5dp" is treated as 24 before
                                // DimensUtils.px.
                                val trimmedWidth = width.filter { character -> !character.isLetter() }
                                defaultWidth = DimensUtils.px(trimmedWidth.toFloat().toInt())
                            }

                            // height
                            val index2 = parser.findAttributeIndex("height")
                            if (index2 != null) {
                                val height: String = parser.getAttributeValue(index2)
                                val trimmedHeight = height.filter { character -> !character.isLetter() }
                                defaultHeight = DimensUtils.px(trimmedHeight.toFloat().toInt())
                            }

                            var index3 = parser.findAttributeIndex("viewportWidth")

                            if (index3 != null) {
                                val width = parser.getAttributeValue(index3)
                                // Viewport values keep their fractions, unlike the declared width
                                // and height.
                                viewPortWidth = width.filter { character -> !character.isLetter() }.toFloat()

                            }

                            var index4 = parser.findAttributeIndex("viewportHeight")

                            if (index4 != null) {
                                val height = parser.getAttributeValue(index4)
                                viewPortHeight = height.filter { character -> !character.isLetter() }.toFloat()

                            }
                        }

                        "path" -> {
                            // path data
                            val index = parser.findAttributeIndex("pathData")
                            if (index != null) {
                                val currentPathData = parser.getAttributeValue(index)
                                // Path strings are joined in document order with no separator, so
                                // all paths become one Path drawn with one paint.
                                pathData += currentPathData
                            }
                            // color
                            val index1 = parser.findAttributeIndex("fillColor")
                            if (index1 != null) {
                                // Only one colour is kept, so the last <path> with a fillColor
                                // wins; without any, the fill stays black. A colour resource
                                // (@id) or theme attribute (?id) is resolved, not parsed.
                                val fillColor = parser.getAttributeValue(index1)
                                color = when (fillColor.first()) {
                                    '@' -> context.getColorCompat(fillColor.substring(1).toInt())
                                    '?' -> context.obtainStyledAttributes(intArrayOf(fillColor.substring(1).toInt()))
                                        .run { getColor(0, color).also { recycle() } }
                                    else -> fillColor.toColorInt()
                                }
                            }
                        }

                        else -> {}
                    }

                    else -> {}
                }
                // Advances to the next event; the loop stops at END_DOCUMENT.
                event = parser.next()
            }
        }

        // The model is assigned only after parsing succeeds, so if PathParser throws, the previous
        // model stays in place.
        val path = PathParser.createPathFromPathData(pathData)
        val colorType = ColorType.SingleColor(color = color)

        vectorModel =
            VectorModel(defaultWidth, defaultHeight, viewPortWidth, viewPortHeight, pathData, path, null, colorType)

        // These feed suggestedMinimumWidth and suggestedMinimumHeight in onMeasure, so an
        // unconstrained view is sized to the declared vector size.
        minimumWidth = defaultWidth.toInt()
        minimumHeight = defaultHeight.toInt()

    }

    /**
     * Scans the attributes linearly by local name and returns null when the name is absent.
     * Callers treat null as "keep the default".
     */
    private fun XmlResourceParser.findAttributeIndex(attribute: String): Int? {
        return (0 until attributeCount).firstOrNull { getAttributeName(it) == attribute }
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val styleableAttributes =
            context.theme.obtainStyledAttributes(
                attrs,
                StyleableAttributes.PriledexVectorView,
                0, 0
            )

        try {
            // Values 0 and 1 pick CENTER and CENTER_INSIDE. Anything else, including the -1
            // returned when the attribute is absent, gives FIT_CENTER. scaleType is set before the
            // drawable loads, so the first fit already uses it.
            scaleType = styleableAttributes.getInt(StyleableAttributes.PriledexVectorView_scaleType, -1).let { type ->
                when(type)  {
                    0 ->  ScaleType.CENTER
                    1 ->  ScaleType.CENTER_INSIDE
                    else -> ScaleType.FIT_CENTER
                }
            }
            // -1 marks a missing attribute; only a real resource id triggers loading.
            styleableAttributes.getResourceId(StyleableAttributes.PriledexVectorView_vectorDrawable, -1).takeIf { it != -1 }?.let {
                setVectorDrawableResourceId(it)
            }
        } finally {
            // Placed in finally so the TypedArray is recycled even when loading throws.
            styleableAttributes.recycle()
        }
    }

    /**
     * Clips to the scaled path and fills the whole clip rectangle, so only the path's interior
     * receives the paint. save and restoreToCount keep the clip from affecting later drawing.
     */
    override fun onDraw(canvas: Canvas) {
        vectorModel?.let {
            val count = canvas.save()
            // scaledPath is non-null here because setVectorDrawableResourceId fits the path
            // straight after loading, and later copies keep it.
            canvas.clipPath(it.scaledPath!!)
            clipRect?.let { rect ->
                fillPaint?.let { paint ->
                    canvas.drawRect(rect, paint)
                }
            }
            canvas.restoreToCount(count)
        }
    }

    /**
     * Asks for the declared vector size plus padding. Example: a declared 48 px with 4 px padding
     * on each side gives 56. AT_MOST 40 yields 40 and logs, EXACTLY 80 yields 80, and UNSPECIFIED
     * yields 56.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Try for a width based on our minimum
        val minw: Int = suggestedMinimumWidth + paddingLeft + paddingRight

        // Try for a height based on our minimum
        val minh: Int = suggestedMinimumHeight + paddingTop + paddingBottom
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val w = when (widthSpecMode) {
            MeasureSpec.AT_MOST -> minOf(minw, widthSpecSize)
            MeasureSpec.EXACTLY -> widthSpecSize
            else -> minw
        }
        if (w < minw) PriledexLogger.debug("View is too small, content might get cut")

        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        val h = when (heightSpecMode) {
            MeasureSpec.AT_MOST -> minOf(minh, heightSpecSize)
            MeasureSpec.EXACTLY -> heightSpecSize
            else -> minh
        }
        if (h < minh) PriledexLogger.debug("View is too small, content might get cut")
        setMeasuredDimension(w, h)
    }

    /**
     * Called by the framework on layout, and also directly by the scale type setter and
     * setVectorDrawableResourceId, which pass the current size as both the old and the new values.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        vectorModel?.let {
            // The rectangle uses the measured size minus padding, not w and h.
            clipRect = RectF(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                measuredWidth.toFloat() - paddingRight,
                measuredHeight.toFloat() - paddingBottom
            )
        }


        // Runs before the paint block, which then reads the model copy holding the new scaled
        // path.
        fitPathToView()
        vectorModel?.let { model ->
            val paint = when (model.colorType) {
                is ColorType.GradientColorType -> {
                    // The gradient is sized to the scaled drawing width and height, so it follows
                    // scale type and size changes.
                    createGradientPaint(
                        gradientColorType = model.colorType,
                        width = vectorDrawableDrawWidth,
                        height = vectorDrawableDrawHeight,
                    )
                }

                is ColorType.SingleColor -> {
                    Paint().apply { color = model.colorType.color }
                }
            }
            fillPaint = paint
        }
    }

    /**
     * With no vector loaded the copy is null and the colour is dropped. A later resource load also
     * replaces it with the file's fill. Only the paint is rebuilt here; the path is not refitted.
     */
    fun setFillColorType(fillColorType: ColorType) {
        vectorModel = vectorModel?.copy(colorType = fillColorType)
        vectorModel?.let { model ->
            val paint = when (model.colorType) {
                is ColorType.GradientColorType -> {
                    createGradientPaint(
                        gradientColorType = model.colorType,
                        width = vectorDrawableDrawWidth,
                        height = vectorDrawableDrawHeight,
                    )
                }

                is ColorType.SingleColor -> {
                    Paint().apply { color = model.colorType.color }
                }
            }
            fillPaint = paint
        }

        invalidate()
    }

    fun setVectorDrawableResourceId(resId: Int) {
        loadVectorResource(resId)
        // Fits the path and builds the clip rectangle and paint as a size change does. Before
        // layout the measured size is zero, so this is provisional; onSizeChanged redoes it.
        onSizeChanged(width, height, width, height)
        invalidate()
    }
}
