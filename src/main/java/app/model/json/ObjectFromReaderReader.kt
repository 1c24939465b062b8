/*
 * Reads one list item as a Message.Button1 through ObjectQuadReader; StringPairListReader hands it
 * to readList for each button.
 */
package app.model.json

import functional.ConfigInitializer
import com.apollographql.apollo.api.internal.ResponseReader

object ObjectFromReaderReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader.ListItemReader
		val `result` = `in`.readObject(ObjectQuadReader) as Message.Button1
		return `result`
	}
}
