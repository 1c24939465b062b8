/*
 * Builds a Message.AsText from two required strings, text and msisdn, read from fields14 indices 0
 * and 1 in constructor order.
 */
package app.model.json

import functional.ConfigInitializer
import reader.ResponseReader

object StringPairThirdReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields14` = Message.AsText.fields
		val `text` = `in`.readString(`fields14`[0])!!
		val `msisdn` = `in`.readString(`fields14`[1])!!
		val `result` = Message.AsText(`text`,`msisdn`)
		return `result`
	}
}
