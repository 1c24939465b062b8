package app.session

import app.file.ContentFileAccess

class FileAccessUseCase(private val fileHelper: ContentFileAccess)
