package app.session

import app.file.ContentFileAccess

class UploadUseCase(private val fileHelper: ContentFileAccess)
