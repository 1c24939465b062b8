package app.session

import app.file.ContentFileAccess

class FileHelperUseCase(private val fileHelper: ContentFileAccess)
