package app.data.mapper

// The names ServiceLocator imports, for the classes that do the work.

internal typealias PublicModelsMapper = settings.mapper.ConfigMapper
