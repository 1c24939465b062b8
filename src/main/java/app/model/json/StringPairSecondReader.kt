/*
 * Builds a Message.AsButton from two required strings, buttonId at index 0 and action at index 1.
 * A null at either throws.
 */
package app.model.json

import functional.ConfigInitializer
import reader.ResponseReader

object StringPairSecondReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields5` = Message.AsButton.fields
		val `buttonId` = `in`.readString(`fields5`[0])!!
		val `action` = `in`.readString(`fields5`[1])!!
		val `result` = Message.AsButton(`buttonId`,`action`)
		return `result`
	}
}
