/*
 * Builds a Message.AsActionButtonUrl1 from required buttonId, action and URL strings.
 * QuadStringAltReader reads this URL fragment for Button2, and any null here throws.
 */
package app.model.json

import functional.ConfigInitializer
import reader.ResponseReader

object TripleStringReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields7` = Message.AsActionButtonUrl1.fields
		val `buttonId` = `in`.readString(`fields7`[0])!!
		val `action` = `in`.readString(`fields7`[1])!!
		val `URL` = `in`.readString(`fields7`[2])!!
		val `result` = Message.AsActionButtonUrl1(`buttonId`,`action`,`URL`)
		return `result`
	}
}
