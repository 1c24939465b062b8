/*
 * Parses an animated-vector drawable shipped in appcompat through a raw XmlPullParser. It checks
 * the vector's default width, the target names in document order, and each target's total animator
 * duration.
 */
package animation.parser

import android.util.Xml
import androidx.appcompat.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
class AnimatedVectorParserTest {

    @Test
    fun readsTheVectorAndEachTargetsAnimator() {
        val context = RuntimeEnvironment.getApplication()
        val parser = context.resources.getXml(R.drawable.btn_radio_off_to_on_mtrl_animation)
        // Steps past the document start so the parser sits on the root element when parse receives
        // it.
        while (parser.next() != XmlPullParser.START_TAG) Unit

        // parse gets the resources, the theme and an AttributeSet view of the same parser, so
        // attributes are read at the parser's current position.
        val vector = AnimatedVectorParser.parse(parser, context.resources, context.theme, Xml.asAttributeSet(parser))

        // appcompat's radio button: a 32dp vector whose ring and dot each get an animator set.
        assertEquals(32f, vector.imageVector.defaultWidth.value)
        assertEquals(listOf("ring_outer", "ring_outer_path", "dot_group"), vector.targets.map { it.name })
        assertEquals(listOf(498L, 498L, 498L), vector.targets.map { it.animator.totalDuration })
    }
}
