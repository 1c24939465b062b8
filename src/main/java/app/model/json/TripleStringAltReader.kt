/*
 * Builds a Message.AsActionButtonCall from three required strings: title, phoneNumber and URL.
 * ObjectQuadReader reads this call fragment for Button1, and any null here throws.
 */
package app.model.json

import functional.ConfigInitializer
import reader.ResponseReader

object TripleStringAltReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields1` = Message.AsActionButtonCall.fields
		val `title` = `in`.readString(`fields1`[0])!!
		val `phoneNumber` = `in`.readString(`fields1`[1])!!
		val `URL` = `in`.readString(`fields1`[2])!!
		val `result` = Message.AsActionButtonCall(`title`,`phoneNumber`,`URL`)
		return `result`
	}
}
