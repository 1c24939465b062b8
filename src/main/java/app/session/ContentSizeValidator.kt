/*
 * Checks whether the file behind a content URI fits the size limit.
 */
package app.session

import app.file.ContentFileAccess
import chat.model.ContentUri

class ContentSizeValidator(private val fileHelper: ContentFileAccess) {

    fun isWithinSizeLimit(contentUri: ContentUri): Boolean {
        val fileSize = fileHelper.getContentSize(contentUri)
        // Limit is 8 MiB
        return fileSize != null && fileSize <= 8388608L
    }
}
