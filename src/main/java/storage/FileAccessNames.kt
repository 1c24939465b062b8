package storage

// The name ContentResolverFiles imports.

typealias ContentFileAccess = app.file.ContentFileAccess
