package reader

// The name the readers in app.model.json import.

typealias ResponseReader = com.apollographql.apollo.api.internal.ResponseReader
