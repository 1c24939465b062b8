/*
 * Builds a Message.AsActionButtonCall2 from three required strings, buttonId, action and image,
 * taken from fields2 indices 0 to 2. Any null throws NullPointerException.
 */
package app.model.json

import functional.ConfigInitializer
import reader.ResponseReader

object TripleStringSecondReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields2` = Message.AsActionButtonCall2.fields
		val `buttonId` = `in`.readString(`fields2`[0])!!
		val `action` = `in`.readString(`fields2`[1])!!
		val `image` = `in`.readString(`fields2`[2])!!
		val `result` = Message.AsActionButtonCall2(`buttonId`,`action`,`image`)
		return `result`
	}
}
