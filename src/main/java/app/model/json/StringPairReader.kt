/*
 * Builds a Message.AsAudioTemplate. Here URL sits at index 0 and title at index 1, matching the
 * constructor's order.
 */
package app.model.json

import functional.ConfigInitializer
import reader.ResponseReader

object StringPairReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields2` = Message.AsAudioTemplate.fields
		val `URL` = `in`.readString(`fields2`[0])!!
		val `title` = `in`.readString(`fields2`[1])!!
		val `result` = Message.AsAudioTemplate(`URL`,`title`)
		return `result`
	}
}
