/*
 * Wraps one URLSpan. onClick hands that span's URL to the owning text view rather than opening it,
 * as URLSpan itself would.
 */
package app.chat.view

import ai.priledex.ui.view.TextViewWithClickableLinks
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/**
 * Takes the place of a detected link, so a tap on it comes back to the text view.
 */
internal class ClickableUrlSpan(
    private val view: TextViewWithClickableLinks,
    private val span: URLSpan,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        view.onUrlClick(span.url)
    }
}
