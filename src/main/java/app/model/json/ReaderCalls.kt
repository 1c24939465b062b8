/*
 * Adapts the untyped ConfigInitializer readers to Apollo's read calls, so a null result becomes a
 * NullPointerException at the point of reading. The first three calls read from a response field,
 * and the last reads a list item.
 */
package app.model.json

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import functional.ConfigInitializer
import reader.ResponseReader

// Apollo's reader takes only blocks with a non-null result. The readers in this package are typed
// to return Any? but never return null, which these calls assert.

internal fun ResponseReader.readObjectOrNull(field: ResponseField, reader: ConfigInitializer<Any?, Any?>): Any? =
    readObject(field) { reader(it)!! }

internal fun ResponseReader.readFragment(field: ResponseField, reader: ConfigInitializer<Any?, Any?>): Any? =
    readFragment(field) { reader(it)!! }

/**
 * The list itself may still come back null; only a null result from the reader throws.
 */
internal fun ResponseReader.readList(field: ResponseField, reader: ConfigInitializer<Any?, Any?>): List<Any?>? =
    readList(field) { reader(it)!! }

internal fun ListItemReader.readObject(reader: ConfigInitializer<Any?, Any?>): Any =
    readObject { reader(it)!! }
