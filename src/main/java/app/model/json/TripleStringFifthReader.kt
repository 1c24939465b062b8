/*
 * Builds a Message.AsActionButtonUrl2 from three required strings, buttonId, action and image, at
 * fields20 indices 0 to 2. Any null throws NullPointerException.
 */
package app.model.json

import functional.ConfigInitializer
import reader.ResponseReader

object TripleStringFifthReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields20` = Message.AsActionButtonUrl2.fields
		val `buttonId` = `in`.readString(`fields20`[0])!!
		val `action` = `in`.readString(`fields20`[1])!!
		val `image` = `in`.readString(`fields20`[2])!!
		val `result` = Message.AsActionButtonUrl2(`buttonId`,`action`,`image`)
		return `result`
	}
}
