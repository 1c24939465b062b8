/*
 * Adds automatic link detection to a TextView and, after every text change, replaces each URLSpan
 * in the text with a ClickableUrlSpan built from this view and the original span. onUrlClick
 * reports a clicked URL to the SDK's URL click notifier as an inline-text event. The notifier is
 * fetched lazily, so it is first looked up on the first reported click.
 */
package ai.priledex.ui.view

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.chat.view.ClickableUrlSpan
import chat.model.TemplateType
import chat.theme.SdkFacade
import events.UrlClickEvent
import events.UrlClickNotifier

internal class TextViewWithClickableLinks @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val urlClickNotifier: UrlClickNotifier by lazy {
        SdkFacade.dependencies.urlClickNotifier
    }

    init {
        linksClickable = true
        // Linkify.ALL makes setText create URLSpans for web addresses, email addresses and phone
        // numbers.
        autoLinkMask = Linkify.ALL
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val spannable = SpannableStringBuilder.valueOf(text)
                spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
                    spannable.apply {
                        // The new span is placed over the old span's exact range while the old
                        // span is still attached, because getSpanStart and getSpanEnd return -1
                        // for a span that has already been removed.
                        setSpan(
                            ClickableUrlSpan(
                                this@TextViewWithClickableLinks,
                                span
                            ),
                            getSpanStart(span),
                            getSpanEnd(span),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        removeSpan(span)
                    }
                }
            }
        })
    }

    /**
     * Reports a click on a link inside the text as an inline text event.
     */
    fun onUrlClick(url: String) {
        urlClickNotifier.notifyClick(UrlClickEvent(url, TemplateType.InlineText))
    }

    companion object {
        /**
         * Zero as the default style attribute means no theme attribute supplies default styling.
         */
        private const val DEFAULT_VALUE = 0
    }
}
