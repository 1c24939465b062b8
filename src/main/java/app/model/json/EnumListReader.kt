package app.model.json

import functional.ConfigInitializer
import param.model.AspectRatio
import reader.ResponseReader

object EnumListReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields8` = Message.AsCarouselTemplate.fields
		val `title` = `in`.readString(`fields8`[0])!!
		val `userName` = `in`.readString(`fields8`[1])!!
		// Unmatched raw values fall back to AspectRatio.UNKNOWN__ rather than throwing. Only an
		// exact, case-sensitive match on rawValue selects a constant.
		val `imageAspectRatio` = AspectRatio.values().firstOrNull { `it`.rawValue == `userName` } ?: AspectRatio.UNKNOWN__
		val `elements` = `in`.readList(`fields8`[2], ElementReader)!!.map { it as Message.Element }
		val `result` = Message.AsCarouselTemplate(`title`,`imageAspectRatio`,`elements`)
		return `result`
	}
}
