/*
 * Looks up an image's dimensions for a content URI, passing through the file helper's null when it
 * has none.
 */
package app.session

import app.file.ContentFileAccess
import chat.model.ContentUri
import chat.model.Dimensions

class AttachmentHolder(private val fileHelper: ContentFileAccess)
{
    operator fun invoke(contentUri: ContentUri): Dimensions? = fileHelper.getImageSize(contentUri)
}
