/*
 * Deletes a local file and returns the helper's success flag.
 */
package app.session

import app.file.ContentFileAccess
import java.io.File

class FileHelperUseCase(private val fileHelper: ContentFileAccess)
{
    operator fun invoke(file: File): Boolean = fileHelper.deleteFile(file)
}
