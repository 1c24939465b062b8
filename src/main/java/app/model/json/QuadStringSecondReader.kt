/*
 * Builds a Message.AsUrlButtonTemplate from four required strings, title, text, URL and
 * buttonDescription, taken from fields2 in index order. A null at any index throws
 * NullPointerException.
 */
package app.model.json

import functional.ConfigInitializer
import reader.ResponseReader

object QuadStringSecondReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields2` = Message.AsUrlButtonTemplate.fields
		val `title` = `in`.readString(`fields2`[0])!!
		val `text` = `in`.readString(`fields2`[1])!!
		val `URL` = `in`.readString(`fields2`[2])!!
		val `buttonDescription` = `in`.readString(`fields2`[3])!!
		val `result` = Message.AsUrlButtonTemplate(`title`,`text`,`URL`,`buttonDescription`)
		return `result`
	}
}
