package animation.parser

import android.content.res.Resources
import android.util.AttributeSet
import i3.l_2
import j5.j_2
import java.io.IOException
import animation.parser.a_2
import animation.parser.e_2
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
        ): j3.a_2 {
            // Uses the theme when one is given, so themed attributes resolve. Without a theme the
            // attributes are read unresolved.
            val styleable = a_2.a.b()
            val typedArray =
                theme?.obtainStyledAttributes(attrs, styleable, 0, 0)
                    ?: res.obtainAttributes(attrs, styleable)

            // The finally block recycles the typed array even when parsing throws.
            try {
                // Returns 0 when the attribute is absent.
                val resourceId = typedArray.getResourceId(0,0)

                val targets = mutableListOf<j3.b_2>()
                // Steps past the opening animated-vector tag so the loop starts on its children.
                parser.next()
                // Collect the target children until the closing animated-vector tag
                while (!e_2.a(parser) && !(parser.eventType == XmlPullParser.END_TAG && parser.name == "animated-vector")) {

                    // Only "target" start tags are parsed. Other elements and events are skipped.
                    if (parser.eventType == XmlPullParser.START_TAG && parser.name == "target") targets += parseTarget(
                        res,
                        theme,
                        attrs
                    )
                    // Every pass advances the parser, so the loop always makes progress toward the
                    // closing tag.
                    parser.next()
                }
                return j3.a_2(j_2.b(v4.d_2.k, theme, res, resourceId), targets)
            } finally {
                typedArray.recycle()
            }
        }

        @Throws(IOException::class, XmlPullParserException::class)
        private fun parseTarget(
            res: Resources,
            theme: Resources.Theme?,
            attrs: AttributeSet?
        ): j3.b_2 {
            // Reads the same attrs object that parse was given. Its values follow the parser's
            // current position.
            val styleable = a_2.a.c()
            val typedArray = theme?.obtainStyledAttributes(
                attrs,
                styleable, 0, 0
            ) ?: res.obtainAttributes(attrs, styleable)

            try {
                // A missing name becomes an empty string, and a missing resource id becomes 0.
                return j3.b_2(
                    typedArray.getString(0) ?: "",
                    l_2.B(theme, res, typedArray.getResourceId(1, 0))
                )
            } finally {
                typedArray.recycle()
            }
        }
    }
}
