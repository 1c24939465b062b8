/*
 * Passes file download data to the uploader and returns its upload result, suspending until the
 * call finishes.
 */
package app.session

import upload.FileUploader
import chat.model.FileDownloadData

internal class SystemDownloadUseCase(private val systemDownloadManager: FileUploader) {
    suspend operator fun invoke(fileDownloadData: FileDownloadData): FileUploader.UploadResult =
        systemDownloadManager.upload(fileDownloadData)
}
