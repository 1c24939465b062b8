package app.session

import app.file.ContentFileAccess

class ImageUploadHolder(private val fileHelper: ContentFileAccess)
