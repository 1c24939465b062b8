package app.session

import app.file.ContentFileAccess

class FileCacheUseCase(private val fileHelper: ContentFileAccess)
