package app.data.network.rest.service

// The names ServiceLocator imports, for the classes that do the work.

internal typealias FileRestService = app.upload.FileUploadSource
