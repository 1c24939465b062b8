package app.domain.processor

// The names ServiceLocator imports, for the classes that do the work.

internal typealias ChatProcessor = app.chat3.ChatController
