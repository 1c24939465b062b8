package app.domain.processor.holder

// The names ServiceLocator imports, for the classes that do the work.

internal typealias ChatProcessorMessagesHolder = app.messages.ChatProcessorMessagesHolder
