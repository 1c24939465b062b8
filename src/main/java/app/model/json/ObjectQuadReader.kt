/*
 * Builds a Message.Button1 from a required title and three action-button fragments, read by
 * TripleStringFirstReader, TripleStringThirdReader and TripleStringAltReader.
 */
package app.model.json

import functional.ConfigInitializer
import reader.ResponseReader

object ObjectQuadReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields8` = Message.Button1.fields
		val `title` = `in`.readString(`fields8`[0])!!
		// Each fragment is cast as nullable, so any of the three may be null and Button1 takes
		// them as is; fields8 positions 1 to 3 must stay in default, URL, call order.
		val `asActionButtonDefault` = `in`.readFragment(`fields8`[1], TripleStringFirstReader) as  Message.AsActionButtonDefault?
		val `asActionButtonUrl` = `in`.readFragment(`fields8`[2], TripleStringThirdReader) as  Message.AsActionButtonUrl?
		val `asActionButtonCall` = `in`.readFragment(`fields8`[3], TripleStringAltReader) as  Message.AsActionButtonCall?
		val `result` = Message.Button1(`title`,`asActionButtonDefault`,`asActionButtonUrl`,`asActionButtonCall`)
		return `result`
	}
}
