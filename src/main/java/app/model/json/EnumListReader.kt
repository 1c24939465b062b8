/*
 * Builds a Message.AsCarouselTemplate from a ResponseReader: a title, an aspect-ratio string
 * mapped onto AspectRatio, and a required list whose elements Message.Element.ElementMapper::parse
 * reads.
 */
package app.model.json

import param.model.AspectRatio
import functional.ConfigInitializer
import reader.ResponseReader

object EnumListReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields8` = Message.AsCarouselTemplate.fields
		val `title` = `in`.readString(`fields8`[0])!!
		val `rawRatio` = `in`.readString(`fields8`[1])!!
		// Match is exact on rawValue; a string matching no constant becomes AspectRatio.UNKNOWN__
		// instead of throwing.
		val `imageAspectRatio` = AspectRatio.values().firstOrNull { `it`.rawValue == `rawRatio` } ?: AspectRatio.UNKNOWN__
		val `elements` = `in`.readList(`fields8`[2]) { it.readObject(Message.Element.ElementMapper::parse) }!!.map { it as Message.Element }
		val `result` = Message.AsCarouselTemplate(`title`,`imageAspectRatio`,`elements`)
		return `result`
	}
}
