/*
 * Declares the file operations on picked content: lookups of type, size, name and dimensions by
 * content URI, copying to a temp file, and deletion.
 */
package app.file

import chat.model.ContentUri
import chat.model.Dimensions
import chat.model.FileType
import chat.model.MediaKind
import java.io.File

/**
 * Reads and copies the files the user picks, given by their content URIs.
 */
interface ContentFileAccess {
    fun hasMimeType(contentUri: ContentUri): Boolean

    fun getFileType(file: File): MediaKind

    /**
     * Both sizes are nullable. getContentSize defaults to getSize, so an implementer has to
     * provide only getSize.
     */
    fun getSize(contentUri: ContentUri): Long?

    fun getContentSize(contentUri: ContentUri): Long? = getSize(contentUri)

    fun getFileName(contentUri: ContentUri): String?

    fun getImageSize(contentUri: ContentUri): Dimensions?

    fun getContentType(contentUri: ContentUri): FileType

    fun copyToTempFile(contentUri: ContentUri): File

    fun deleteFile(file: File): Boolean
}
