/*
 * Reads a Message.AsTypingOn from a ResponseReader: a required string at fields[0] and a required
 * boolean at fields[1], passed to the constructor in that order.
 */
package app.model.json

import functional.ConfigInitializer
import reader.ResponseReader

object BooleanPairReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields9` = Message.AsTypingOn.fields
		val `buttonId` = `in`.readString(`fields9`[0])!!
		val `screenId` = `in`.readBoolean(`fields9`[1])!!
		val `result` = Message.AsTypingOn(`buttonId`,`screenId`)
		return `result`
	}
}
