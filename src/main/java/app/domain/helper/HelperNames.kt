package app.domain.helper

// The names ServiceLocator imports, for the classes that do the work.

internal typealias FileHelper = app.file.ContentFileAccess
