package chat.model

/**
 * Two instances are equal exactly when their stringValue strings are equal.
 */
data class ContentUri(val stringValue: String) {
    /**
     * This empty companion lets extension functions be declared on ContentUri.Companion.
     */
    companion object
}

// The name the download code gives a downloaded file's content URI.
typealias DownloadedFile = ContentUri
