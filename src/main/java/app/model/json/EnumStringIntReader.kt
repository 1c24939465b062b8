/*
 * Builds a Message.AsFile from four required strings, the fourth kept only as a FileType, plus
 * optional dimensions that StringIntPairReader parses.
 */
package app.model.json

import param.model.FileType
import functional.ConfigInitializer
import reader.ResponseReader

object EnumStringIntReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields12` = Message.AsFile.fields
		val `title` = `in`.readString(`fields12`[0])!!
		val `operator` = `in`.readString(`fields12`[1])!!
		val `vc` = `in`.readString(`fields12`[2])!!
		val `mode` = `in`.readString(`fields12`[3])!!
		// A mode string equal to no FileType rawValue maps to FileType.UNKNOWN__.
		val `fileType` = FileType.values().firstOrNull { `it`.rawValue == `mode` } ?: FileType.UNKNOWN__
		// Unlike the strings above, an absent dimensions object gives null instead of throwing.
		val `dimensions` = `in`.readObjectOrNull(`fields12`[4], StringIntPairReader) as  Message.Dimensions?
		val `result` = Message.AsFile(`title`,`operator`,`vc`,`fileType`,`dimensions`)
		return `result`
	}
}
