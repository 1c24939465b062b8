/*
 * Converts between the model's ContentUri wrapper and Android's Uri.
 */
package app.file

import android.content.Context
import android.net.Uri
import chat.model.ContentUri

object UriConverter {
    /**
     * Parses the wrapped stringValue as it is; Uri.parse does not validate it.
     */
    fun toUri(contentUri: ContentUri): Uri = Uri.parse(contentUri.stringValue)

    /**
     * Null when uriString names no content, such as "null" for a download that left no file.
     */
    @Suppress("UNUSED_PARAMETER")
    fun toContentUri(context: Context, uriString: String): ContentUri? =
        Uri.parse(uriString).scheme?.let { ContentUri(uriString) }
}
