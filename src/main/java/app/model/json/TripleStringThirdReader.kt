/*
 * Builds a Message.AsActionButtonUrl from required title, text and URL strings. ObjectQuadReader
 * reads this URL fragment for Button1, and any null here throws.
 */
package app.model.json

import functional.ConfigInitializer
import reader.ResponseReader

object TripleStringThirdReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields10` = Message.AsActionButtonUrl.fields
		val `title` = `in`.readString(`fields10`[0])!!
		val `text` = `in`.readString(`fields10`[1])!!
		val `URL` = `in`.readString(`fields10`[2])!!
		val `result` = Message.AsActionButtonUrl(`title`,`text`,`URL`)
		return `result`
	}
}
