/*
 * Builds a Message.Dimensions1 from a required string at index 0 and two required ints at 1 and 2.
 * ObjectListPairReader calls it for imageRatio.
 */
package app.model.json

import functional.ConfigInitializer
import reader.ResponseReader

object StringIntPairAltReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields19` = Message.Dimensions1.fields
		val `text` = `in`.readString(`fields19`[0])!!
		val `payloadHtml` = `in`.readInt(`fields19`[1])!!
		val `actionPreference` = `in`.readInt(`fields19`[2])!!
		val `result` = Message.Dimensions1(`text`,`payloadHtml`,`actionPreference`)
		return `result`
	}
}
