package app.domain.factory

// The names ServiceLocator imports, for the classes that do the work.

internal typealias ConfigurationFactory = app.theme.ThemeProvider
