/*
 * Builds a Message.AsImageTemplate from two required strings, optional Dimensions1 read by
 * StringIntPairAltReader, and a required replies list whose items ObjectFromReaderAltReader turns
 * into Button2.
 */
package app.model.json

import functional.ConfigInitializer
import reader.ResponseReader

object ObjectListPairReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields17` = Message.AsImageTemplate.fields
		val `title` = `in`.readString(`fields17`[0])!!
		val `URL` = `in`.readString(`fields17`[1])!!
		// Null when the field is absent, so imageRatio may be missing while replies may not.
		val `imageRatio` = `in`.readObjectOrNull(`fields17`[2], StringIntPairAltReader) as  Message.Dimensions1?
		val `replies` = `in`.readList(`fields17`[3], ObjectFromReaderAltReader)!!.map { it as Message.Button2 }
		val `result` = Message.AsImageTemplate(`title`,`URL`,`imageRatio`,`replies`)
		return `result`
	}
}
