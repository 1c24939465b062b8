/*
 * Builds a Message.AsQuickButtonsTemplate from a title, a question and a required replies list.
 * ParticipantWrapperAdapter.instance reads each reply, and the results are cast to Message.Button.
 */
package app.model.json

import functional.ConfigInitializer
import reader.ResponseReader

object StringPairObjectListReader : ConfigInitializer<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val `in` = input as ResponseReader
		val `fields3` = Message.AsQuickButtonsTemplate.fields
		val `title` = `in`.readString(`fields3`[0])!!
		val `question` = `in`.readString(`fields3`[1])!!
		val `replies` = `in`.readList(`fields3`[2], ParticipantWrapperAdapter.instance)!!.map { it as Message.Button }
		val `result` = Message.AsQuickButtonsTemplate(`title`,`question`,`replies`)
		return `result`
	}
}
