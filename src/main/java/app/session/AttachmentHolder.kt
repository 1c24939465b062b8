package app.session

import app.file.ContentFileAccess

class AttachmentHolder(private val fileHelper: ContentFileAccess)
