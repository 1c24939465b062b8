/*
 * Copies the content behind a URI into a temporary local file and returns that file.
 */
package app.session

import app.file.ContentFileAccess
import chat.model.ContentUri
import java.io.File

class ImageUploadHolder(private val fileHelper: ContentFileAccess)
{
    operator fun invoke(contentUri: ContentUri): File = fileHelper.copyToTempFile(contentUri)
}
