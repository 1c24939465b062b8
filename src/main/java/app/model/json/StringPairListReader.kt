/*
 * Builds a Message.AsPersistentButtonsTemplate from two required strings and a required buttons
 * list. ObjectFromReaderReader parses each item, and each item is then cast to Button1.
 */
package app.model.json

import functional.ConfigInitializer
import reader.ResponseReader

object StringPairListReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields13` = Message.AsPersistentButtonsTemplate.fields
		val `title` = `in`.readString(`fields13`[0])!!
		val `URL` = `in`.readString(`fields13`[1])!!
		val `buttons` = `in`.readList(`fields13`[2], ObjectFromReaderReader)!!.map { it as Message.Button1 }
		val `result` = Message.AsPersistentButtonsTemplate(`title`,`URL`,`buttons`)
		return `result`
	}
}
