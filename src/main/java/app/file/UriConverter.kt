package app.file

import android.content.Context
import android.net.Uri
import chat.model.ContentUri

object UriConverter {
    fun toUri(contentUri: ContentUri): Uri = Uri.parse(contentUri.stringValue)

    /**
     * Null when the resolver knows no content under uriString, such as "null" for a download
     * that left no file.
     */
    fun toContentUri(context: Context, uriString: String): ContentUri? =
        context.contentResolver.getType(Uri.parse(uriString))?.let { ContentUri(uriString) }
}
