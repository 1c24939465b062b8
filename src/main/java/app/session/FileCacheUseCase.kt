/*
 * Classifies the content behind a URI into a FileType, exactly as the file helper decides.
 */
package app.session

import app.file.ContentFileAccess
import chat.model.ContentUri
import chat.model.FileType

class FileCacheUseCase(private val fileHelper: ContentFileAccess)
{
    operator fun invoke(contentUri: ContentUri): FileType = fileHelper.getContentType(contentUri)
}
