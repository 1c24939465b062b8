/*
 * Reads an animated-vector element into an AnimatedImageVector, which pairs the vector named by
 * the root's drawable attribute with one AnimatedVectorTarget for each nested target element.
 * parse steps the pull parser forward and calls parseTarget at each target start tag. Both methods
 * resolve attributes through the theme when one is given, and otherwise straight from resources.
 * Both recycle their typed array in a finally block.
 */
package animation.parser

import android.animation.AnimatorInflater
import android.content.res.Resources
import android.util.AttributeSet
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Parser for resources of type [Resource Type: animated-vector]
 */
abstract class AnimatedVectorParser {

    companion object {
        @JvmStatic
        fun parse(
            parser: XmlPullParser,
            res: Resources,
            theme: Resources.Theme?,
            attrs: AttributeSet?
        ): AnimatedImageVector {
            val styleable = STYLEABLE_ANIMATED_VECTOR_DRAWABLE
            val typedArray =
                theme?.obtainStyledAttributes(attrs, styleable, 0, 0)
                    ?: res.obtainAttributes(attrs, styleable)

            try {
                // Index 0 is android.R.attr.drawable; a missing attribute yields 0, which goes on
                // to vectorResource.
                val resourceId = typedArray.getResourceId(0,0)

                val targets = mutableListOf<AnimatedVectorTarget>()
                // Steps off the current event before the loop tests for the closing tag.
                parser.next()
                // Collect the target children until the closing animated-vector tag
                while (!parser.isAtEnd() && !(parser.eventType == XmlPullParser.END_TAG && parser.name == "animated-vector")) {

                    // Only start tags named target are parsed; all other events are skipped by the
                    // next() below.
                    if (parser.eventType == XmlPullParser.START_TAG && parser.name == "target") targets += parseTarget(
                        res,
                        theme,
                        attrs
                    )
                    parser.next()
                }
                // Built only after the loop, so the targets list is complete.
                return AnimatedImageVector(ImageVector.vectorResource(theme, res, resourceId), targets)
            } finally {
                // Runs even when vectorResource or parseTarget throws.
                typedArray.recycle()
            }
        }

        @Throws(IOException::class, XmlPullParserException::class)
        private fun parseTarget(
            res: Resources,
            theme: Resources.Theme?,
            attrs: AttributeSet?
        ): AnimatedVectorTarget {
            val styleable = STYLEABLE_ANIMATED_VECTOR_DRAWABLE_TARGET
            val typedArray = theme?.obtainStyledAttributes(
                attrs,
                styleable, 0, 0
            ) ?: res.obtainAttributes(attrs, styleable)

            try {
                // A missing name becomes an empty string, and a missing animation id reaches
                // loadAnimator as 0.
                return AnimatedVectorTarget(
                    typedArray.getString(0) ?: "",
                    AnimatorInflater.loadAnimator(res, theme, typedArray.getResourceId(1, 0))
                )
            } finally {
                typedArray.recycle()
            }
        }
    }
}

// The attributes read from <animated-vector> and from each <target>, in ascending id order.
private val STYLEABLE_ANIMATED_VECTOR_DRAWABLE = intArrayOf(android.R.attr.drawable)
/**
 * Index 0 is read by getString(0) and index 1 by getResourceId(1, 0).
 */
private val STYLEABLE_ANIMATED_VECTOR_DRAWABLE_TARGET = intArrayOf(android.R.attr.name, android.R.attr.animation)

// True at the end of the document, or once the root element's end tag has been passed.
private fun XmlPullParser.isAtEnd(): Boolean =
    eventType == XmlPullParser.END_DOCUMENT || (depth < 1 && eventType == XmlPullParser.END_TAG)
