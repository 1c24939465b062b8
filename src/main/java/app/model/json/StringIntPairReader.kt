/*
 * Builds a Message.Dimensions for EnumStringIntReader. height is read as a string, while width and
 * SALT are read as ints; all three are required.
 */
package app.model.json

import functional.ConfigInitializer
import reader.ResponseReader

object StringIntPairReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields11` = Message.Dimensions.fields
		val `height` = `in`.readString(`fields11`[0])!!
		val `width` = `in`.readInt(`fields11`[1])!!
		val `SALT` = `in`.readInt(`fields11`[2])!!
		val `result` = Message.Dimensions(`height`,`width`,`SALT`)
		return `result`
	}
}
