/*
 * Builds a Message.AsCallButtonTemplate from four required strings read from fields0 positions 0
 * to 3. They are passed to the constructor in the same order, and a missing one throws.
 */
package app.model.json

import functional.ConfigInitializer
import reader.ResponseReader

object QuadStringReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields0` = Message.AsCallButtonTemplate.fields
		val `title` = `in`.readString(`fields0`[0])!!
		val `falseFront` = `in`.readString(`fields0`[1])!!
		val `selpicbtm` = `in`.readString(`fields0`[2])!!
		val `pairRegex` = `in`.readString(`fields0`[3])!!
		val `result` = Message.AsCallButtonTemplate(`title`,`falseFront`,`selpicbtm`,`pairRegex`)
		return `result`
	}
}
