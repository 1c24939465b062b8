/*
 * Builds a Message.Button2 as ObjectQuadReader builds Button1, with a required title and three
 * nullable fragments. The default and call fragments go to mapper functions on their own classes,
 * while the URL fragment goes to TripleStringReader.
 */
package app.model.json

import functional.ConfigInitializer
import reader.ResponseReader

object QuadStringAltReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields4` = Message.Button2.fields
		val `title` = `in`.readString(`fields4`[0])!!
		// fields4 positions 1 to 3 pair with default, URL and call in that order; changing that
		// order would hand a fragment to the wrong reader.
		val `asActionButtonDefault` = `in`.readFragment(`fields4`[1], Message.AsActionButtonDefault1.AsActionButtonDefault1Mapper::parse) as  Message.AsActionButtonDefault1?
		val `asActionButtonUrl` = `in`.readFragment(`fields4`[2], TripleStringReader) as  Message.AsActionButtonUrl1?
		val `asActionButtonCall` = `in`.readFragment(`fields4`[3], Message.AsActionButtonCall1.AsActionButtonCall1Mapper::parse) as  Message.AsActionButtonCall1?
		val `result` = Message.Button2(`title`,`asActionButtonDefault`,`asActionButtonUrl`,`asActionButtonCall`)
		return `result`
	}
}
