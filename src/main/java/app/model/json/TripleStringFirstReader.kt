/*
 * Builds a Message.AsActionButtonDefault from required buttonId, action and payload strings.
 * ObjectQuadReader reads this default fragment for Button1, and any null here throws.
 */
package app.model.json

import functional.ConfigInitializer
import reader.ResponseReader

object TripleStringFirstReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields0` = Message.AsActionButtonDefault.fields
		val `buttonId` = `in`.readString(`fields0`[0])!!
		val `action` = `in`.readString(`fields0`[1])!!
		val `payload` = `in`.readString(`fields0`[2])!!
		val `result` = Message.AsActionButtonDefault(`buttonId`,`action`,`payload`)
		return `result`
	}
}
