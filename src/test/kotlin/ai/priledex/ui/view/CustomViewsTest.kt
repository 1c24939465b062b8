/*
 * Robolectric tests with native graphics, so drawing yields real pixels. layOut measures and
 * places a view at exactly 100x100, and pixels() renders it into a fresh 100x100 ARGB bitmap whose
 * pixel array the tests count or index. Each assertion therefore sees the view as drawn at that
 * moment, after whatever property changes came before. The touch test instead places an EditText
 * away from the origin, to show that hit testing uses the view's own coordinates.
 */
package ai.priledex.ui.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.chat.view.ColorType
import app.ui.setOnTouchEventActionUpInsideViewListener
import chat.theme.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The chat screen's custom views, drawn into a bitmap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomViewsTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun aVectorSetAfterLayoutDrawsAtOnceFollowsTheScaleTypeAndTakesItsColourFromAResource() {
        // CENTER is set before any layout, so the later layOut and the vector change must both
        // respect it.
        val view = PriledexVectorView(context).apply { scaleType = PriledexVectorView.ScaleType.CENTER }
        view.layOut()
        view.setVectorDrawableResourceId(R.drawable.ic_dot)
        // A baseline count of drawn pixels under CENTER. The vector was set after layOut, so a
        // nonzero count shows it draws without a further layout pass.
        val small = view.pixels().count { it != Color.TRANSPARENT }
        assertTrue(small > 0)
        view.scaleType = PriledexVectorView.ScaleType.FIT_CENTER
        // Only the scale type changes, yet the covered area must grow more than tenfold over the
        // CENTER baseline.
        assertTrue(view.pixels().count { it != Color.TRANSPARENT } > 10 * small)

        // Its fill is @android:color/white.
        view.setVectorDrawableResourceId(R.drawable.abc_ic_ab_back_material)
        assertTrue(view.pixels().any { it == Color.WHITE })
    }

    @Test
    fun roundedFrameRoundsTheCornerItIsToldAndDrawsBeforeLayout() {
        val frame = RoundedFrameLayout(context)
        // Drawing into a 10x10 canvas before any measure or layout must not throw; the test proves
        // this simply by getting past the call.
        frame.draw(Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)))
        frame.setBackgroundColorType(ColorType.SingleColor(Color.RED))
        frame.layOut()
        // The radius is set after layout, so the next draw must pick it up without a new layout.
        frame.bottomLeftCornerRadius = 50f
        val pixels = frame.pixels()
        // The index is y*100+x. (1,98) lies in the bottom-left corner that the 50px radius cuts
        // away, while (98,98) and (1,1) lie in corners left square and stay red.
        assertEquals(Color.TRANSPARENT, pixels[98 * 100 + 1])
        assertEquals(Color.RED, pixels[98 * 100 + 98])
        assertEquals(Color.RED, pixels[1 * 100 + 1])
    }

    @Test
    fun actionUpRunsTheFieldsActionOnlyInsideItWhereverItSitsInItsParent() {
        var taps = 0
        // Placed at left 100, top 100, 200 wide and 50 tall. Touch coordinates are in the view's
        // own space, so where it sits in a parent does not matter.
        val field = EditText(context).apply { layout(100, 100, 300, 150) }
        field.setOnTouchEventActionUpInsideViewListener { taps++ }
        // Builds an ACTION_UP at view-local x and y and dispatches it straight to the field.
        fun up(x: Float, y: Float) = field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        // (10,10) is inside the 200x50 bounds and counts as a tap. (10,60) lies below the 50px
        // height, so the count must stay at 1.
        up(10f, 10f)
        assertEquals(1, taps)
        up(10f, 60f)
        assertEquals(1, taps)
    }

    /**
     * EXACTLY 100 in both directions, then placed at the origin, so every test view matches the
     * 100x100 bitmap that pixels() draws into.
     */
    private fun View.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        layout(0, 0, 100, 100)
    }

    /**
     * Draws into a new bitmap on each call, so the result reflects only the current state. The
     * array is row-major, y*100+x.
     */
    private fun View.pixels(): IntArray {
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return IntArray(100 * 100).also { bitmap.getPixels(it, 0, 100, 0, 0, 100, 100) }
    }
}
