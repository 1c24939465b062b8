/*
 * Answers questions about content URIs and files through the Android content resolver. Name and
 * size come from one query of the openable columns, which backs getSize, getFileName and
 * getContentType. Image bounds come from copying the content into a temporary file in the external
 * cache, reading only the image header, then deleting the copy. copyToTempFile uses getFileName to
 * name that copy. Most failures are logged and become null or false, but copyToTempFile passes its
 * failures on to the caller.
 */
package fileaccess

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import chat.model.ContentUri
import chat.model.Dimensions
import chat.model.FileType
import chat.model.MediaKind
import chat.model.MimeTypes
import chat.theme.PriledexLogger as DebugLogger
import chat.theme.R
import java.io.File
import java.io.FileOutputStream
import media.types.toMediaType
import storage.ContentFileAccess
import uriutils.UriConverter

/**
 * Android specific implementation
 */
class ContentResolverFiles(val context: Context) : ContentFileAccess {

    /**
     * True when the resolver reports any MIME type for the parsed URI, whether or not the content
     * can be opened.
     */
    override fun hasMimeType(contentUri: ContentUri): Boolean =
        context.contentResolver.getType(Uri.parse(contentUri.stringValue)) != null

    override fun getFileType(file: File): MediaKind = MimeTypes.mediaKindForFileName(file.name)

    /**
     * Each call runs a new query, so reading both size and name queries the provider twice.
     */
    override fun getSize(contentUri: ContentUri): Long? =
        queryFileInfo(contentUri)?.fileSizeBytes

    override fun getFileName(contentUri: ContentUri): String? =
        queryFileInfo(contentUri)?.fileName

    override fun getImageSize(contentUri: ContentUri): Dimensions? {
        // The copy runs outside the try, so a copy failure reaches the caller instead of returning
        // null.
        val tempFile = copyToTempFile(contentUri)
        return try {
            val mediaKind = MimeTypes.mediaKindForFileName(tempFile.name)
            // The first three media kinds are the image kinds
            if (mediaKind.ordinal == 0 ||
                mediaKind.ordinal == 1 ||
                mediaKind.ordinal == 2
            ) {
                val options = BitmapFactory.Options()
                // Only the header is decoded: outWidth and outHeight are filled in, and no pixel
                // data is loaded.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(tempFile.absolutePath, options)

                Dimensions(options.outWidth, options.outHeight)
            } else {
                DebugLogger.instance.debug("Dimensions are available only for image files")
                null
            }
        } catch (e: Exception) {
            DebugLogger.instance.debugThrowable(e)
            null
        } finally {
            // Runs on success, on non-image kinds and after caught failures, so no temporary copy
            // is left behind.
            deleteFile(tempFile)
        }
    }

    override fun getContentType(contentUri: ContentUri): FileType {
        // Without a display name the result is UNKNOWN, even when the resolver knows a MIME type.
        val fileName = getFileName(contentUri) ?: return FileType.UNKNOWN
        return MimeTypes.mediaKindForFileName(fileName).toMediaType()
    }

    override fun copyToTempFile(contentUri: ContentUri): File {
        val uri = UriConverter.toUri(contentUri)
        // Used only when the name query returns null.
        val defaultName = context.getString(R.string.attachment)

        // Obtain the file extension from the original file name
        val originalFileName = getFileName(contentUri)
        // Example: "report.final.pdf" gives prefix "report" and extension "pdf". A name without a
        // dot is used for both. createTempFile rejects prefixes shorter than three characters, so
        // shorter names are padded.
        val fileNameParts = originalFileName?.split(".")
        val fileExtension = fileNameParts?.lastOrNull() ?: ""
        // With no name, the prefix is "attachment" and the extension is "", so the suffix is just
        // ".".
        val fileName = fileNameParts?.firstOrNull() ?: defaultName

        // Create a temporary file
        val tempFile =
            File.createTempFile(fileName.padEnd(3, '_'), ".$fileExtension", context.externalCacheDir)

        // If no stream opens, the empty temp file is still returned. A copy that fails midway
        // deletes it before the failure goes on to the caller.
        try {
            // A null stream skips the copy and leaves the file empty.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                FileOutputStream(tempFile).use { fos ->
                    inputStream.copyTo(fos)
                }
            }
        } catch (exception: Exception) {
            deleteFile(tempFile)
            throw exception
        }

        return tempFile
    }

    /**
     * Returns false both when nothing was removed and when delete throws, in which case the
     * failure is logged.
     */
    override fun deleteFile(file: File): Boolean =
        try {
            file.delete()
        } catch (exception: Exception) {
            DebugLogger.instance.debugThrowable(exception)
            false
        }

    data class ContentResolverFileInfo(val fileName: String, val fileSizeBytes: Long)

    fun queryFileInfo(contentUri: ContentUri): ContentResolverFileInfo? {
        return try {
            val uri = Uri.parse(contentUri.stringValue)
            val projection = arrayOf(
                OpenableColumns.DISPLAY_NAME,
                OpenableColumns.SIZE
            )
            // A null cursor makes the result null through the safe call. A provider without either
            // column makes getColumnIndexOrThrow throw, which the catch below also turns into
            // null.
            context.contentResolver.query(uri, projection, null, null, null)
                ?.use { cursor ->
                    val nameColumnIndex =
                        cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                    val sizeColumnIndex = cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)

                    // The result of moveToFirst is ignored. An empty cursor or a null display name
                    // makes the reads below throw, which is caught and gives null.
                    cursor.moveToFirst()
                    val fileName: String = cursor.getString(nameColumnIndex)
                    val fileSize: Long = cursor.getLong(sizeColumnIndex)
                    ContentResolverFileInfo(fileName, fileSize)
                }
        } catch (e: Exception) {
            DebugLogger.instance.debugThrowable(e)
            null
        }
    }
}
