/*
 * Builds a Message.AsActionButtonDefault2 from three required strings, buttonId, action and
 * payload, read in fields16 index order. A null value throws NullPointerException.
 */
package app.model.json

import functional.ConfigInitializer
import reader.ResponseReader

object TripleStringFourthReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields16` = Message.AsActionButtonDefault2.fields
		val `buttonId` = `in`.readString(`fields16`[0])!!
		val `action` = `in`.readString(`fields16`[1])!!
		val `payload` = `in`.readString(`fields16`[2])!!
		val `result` = Message.AsActionButtonDefault2(`buttonId`,`action`,`payload`)
		return `result`
	}
}
