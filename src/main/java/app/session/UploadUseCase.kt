/*
 * Looks up the file name for a content URI, or null when the helper finds none.
 */
package app.session

import app.file.ContentFileAccess
import chat.model.ContentUri

class UploadUseCase(private val fileHelper: ContentFileAccess)
{
    operator fun invoke(contentUri: ContentUri): String? = fileHelper.getFileName(contentUri)
}
