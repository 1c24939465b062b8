/*
 * Tells whether the file helper finds a MIME type for a content URI.
 */
package app.session

import app.file.ContentFileAccess
import chat.model.ContentUri

class FileAccessUseCase(private val fileHelper: ContentFileAccess)
{
    operator fun invoke(contentUri: ContentUri): Boolean = fileHelper.hasMimeType(contentUri)
}
