/*
 * Reads one list item as a Message.Button2 through QuadStringAltReader; ObjectListPairReader hands
 * it to readList for each reply.
 */
package app.model.json

import functional.ConfigInitializer
import com.apollographql.apollo.api.internal.ResponseReader

object ObjectFromReaderAltReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader.ListItemReader
		val `result` = `in`.readObject(QuadStringAltReader) as Message.Button2
		return `result`
	}
}
