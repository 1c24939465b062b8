package uriutils

// The name ContentResolverFiles imports.

typealias UriConverter = app.file.UriConverter
