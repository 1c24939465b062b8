package app.domain.generator

// The names ServiceLocator imports, for the classes that do the work.

internal typealias IdGenerator = ids.IdGenerator
