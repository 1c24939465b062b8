package app.session

import upload.FileUploader

class SystemDownloadUseCase(private val systemDownloadManager: FileUploader)
