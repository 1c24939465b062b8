package files

// The name DownloadRepository imports.

typealias UriConverter = app.file.UriConverter
