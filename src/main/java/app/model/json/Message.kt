/*
 * Models one chat message as read from a GraphQL response with Apollo's ResponseReader and written
 * back through ResponseFieldMarshaller. Message carries scalar fields plus an Author and a
 * Payload. Parsing picks at most one Payload variant by its __typename, and several variants hold
 * lists of buttons that are split again by __typename into three action kinds. Each class pairs a
 * companion fields array with a Mapper.parse and a marshaller that both index that array by
 * position, so the array order is the contract between reading and writing. Parsing runs top-down
 * from MessageMapper, each mapper handing nested objects to the next one's parse.
 */
package app.model.json

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import param.model.CustomType
import param.model.FileType
import param.model.MessageStatus
import param.model.Ratio
import param.model.Visibility

/**
 * Holds one parsed message. equals and hashCode cover all six properties, so two messages built
 * from identical JSON compare equal when the object held in time implements equality by value. As
 * a GraphqlFragment it can be written back as a fragment through marshaller.
 */
class Message (
	val typename : String,
	val messageId : String,
	val time : Any,
	val author : Author,
	val payload : Payload,
	val status : MessageStatus
) : GraphqlFragment {
	/**
	 * The lambda runs only when a writer invokes the marshaller, and it then writes the six
	 * properties to the same positions MessageMapper read them from. author and payload go out as
	 * nested objects through their own marshallers. status is written as its rawValue string, so a
	 * status that fell back to UNKNOWN__ on read is written as that constant's rawValue, not as
	 * the string that was received.
	 */
	override fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
		writer.writeString(fields[0], typename)
		writer.writeString(fields[1], messageId)
		// Mirrors the cast in MessageMapper.parse. writeCustom takes a CustomTypeField because the
		// writer needs the field's custom type to choose how to serialize the time value.
		writer.writeCustom(fields[2] as ResponseField.CustomTypeField, time)
		writer.writeObject(fields[3], author.marshaller())
		writer.writeObject(fields[4], payload.marshaller())
		writer.writeString(fields[5], status.rawValue)
	}

	/**
	 * Returns at the first differing property. author and payload compare through their own
	 * equals, which descend through every nested class down to the button leaves, so equality is
	 * structural over the whole tree rather than by identity.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Message) return false

		if (typename != other.typename) return false
		if (messageId != other.messageId) return false
		if (time != other.time) return false
		if (author != other.author) return false
		if (payload != other.payload) return false
		if (status != other.status) return false

		return true
	}

	/**
	 * Folds the properties in the order equals checks them, multiplying by 31 at each step, so
	 * equal messages hash alike. Int arithmetic wraps on overflow, which only scrambles the value
	 * further. Any property folded in here must also be checked by equals, or two equal messages
	 * could hash differently.
	 */
	override fun hashCode(): Int {
		var r2d2 = typename.hashCode()
		r2d2 = 31 * r2d2 + messageId.hashCode()
		r2d2 = 31 * r2d2 + time.hashCode()
		r2d2 = 31 * r2d2 + author.hashCode()
		r2d2 = 31 * r2d2 + payload.hashCode()
		r2d2 = 31 * r2d2 + status.hashCode()
		return r2d2
	}

	/**
	 * Labels follow the GraphQL response names (__typename, id) rather than the Kotlin names
	 * typename and messageId. Nested values print through their own toString, so a message with a
	 * carousel prints its whole card and button tree.
	 */
	override fun toString(): String =
		"Message(__typename=" + typename + ", id=" + messageId + ", time=" + time + ", author=" + author + ", payload=" + payload + ", status=" + status + ")"
	/**
	 * Generate an instance of this class from the JSON
	 */
	object MessageMapper {
		/**
		 * Reads the six fields in array order. Each !! turns an absent or null value into a
		 * NullPointerException at that read, so a message missing any required field fails as a
		 * whole instead of yielding a partial object. author and payload use readObject, which
		 * passes the lambda a reader scoped to that nested JSON object.
		 */
		fun parse(reader : ResponseReader) : Message {
			val __typename = reader.readString(fields[0])!!
			val id = reader.readString(fields[1])!!
			// time is typed Any, so its runtime class is whatever readCustomType yields for the LONG
			// custom type. equals and hashCode rely on that object's own implementations.
			val time = reader.readCustomType<Any>(fields[2] as ResponseField.CustomTypeField)!!
			// The !! rejects a null author object. The lambda already returns an Author, so the
			// cast succeeds whenever the value is non-null.
			val author = reader.readObject(fields[3]) { Author.AuthorMapper.parse(it) }!! as Author
			// A present payload never comes back null from PayloadMapper. An unrecognised
			// __typename yields a Payload whose variant properties are all null rather than an
			// exception.
			val payload = reader.readObject(fields[4]) { Payload.PayloadMapper.parse(it) }!!
			// Finds the MessageStatus whose rawValue equals the wire string, scanning the
			// constants in declaration order. A string that matches none becomes UNKNOWN__, so a
			// status value this client does not list still parses. Only a missing or null status
			// string throws, at the !! before let.
			val status = reader.readString(fields[5])!!.let {
				MessageStatus.values().firstOrNull { status -> it == status.rawValue } ?: MessageStatus.UNKNOWN__
			}

			return Message(
				__typename,
				id,
				time,
				author,
				payload,
				status
			)
		}
	}

	/**
	 * The parser reads these entries by position (0 to 5), so reordering or inserting an entry
	 * silently pairs values with the wrong property. Entry 2 must stay built by the factory that
	 * takes CustomType.LONG, because the parser casts it to ResponseField.CustomTypeField.
	 */
	companion object {
		@JvmField
		val fields = arrayOf(
			ResponseField.forString("__typename", "__typename", null, false, null),
			ResponseField.forString("id", "id", null, false, null),
			ResponseField.forCustomType("time", "time", null, false, CustomType.LONG, null),
			ResponseField.forObject("author", "author", null, false, null),
			ResponseField.forObject("payload", "payload", null, false, null),
			ResponseField.forEnum("status", "status", null, false, null)
		)
	}

	/**
	 * Union over the message content kinds. typename names the kind, and once PayloadMapper has
	 * parsed it, at most the matching one of the fifteen as* properties is non-null. A kind with
	 * no branch in the parser leaves all fifteen null, so callers must handle a Payload with no
	 * variant set.
	 */
	class Payload(
		val typename : String,
		val asText : AsText?,
		val asFile : AsFile?,
		val asButton : AsButton?,
		val asUrlButtonTemplate : AsUrlButtonTemplate?,
		val asCallButtonTemplate : AsCallButtonTemplate?,
		val asQuickButtonsTemplate : AsQuickButtonsTemplate?,
		val asPersistentButtonsTemplate : AsPersistentButtonsTemplate?,
		val asImageTemplate : AsImageTemplate?,
		val asCarouselTemplate : AsCarouselTemplate?,
		val asTypingOn : AsTypingOn?,
		val asLocationTemplate : AsLocationTemplate?,
		val asLocation : AsLocation?,
		val asVideoTemplate : AsVideoTemplate?,
		val asAudioTemplate : AsAudioTemplate?,
		val asAnnouncement : AsAnnouncement?
	) {
		// The variants under the names the message mapper reads them by. Stored, not computed, so
		// a null check on one smart-casts it.
		val text = asText
		val file = asFile
		val button = asButton
		val urlButtonTemplate = asUrlButtonTemplate
		val callButtonTemplate = asCallButtonTemplate
		val quickButtonsTemplate = asQuickButtonsTemplate
		val persistentButtonsTemplate = asPersistentButtonsTemplate
		val imageTemplate = asImageTemplate
		val carouselTemplate = asCarouselTemplate
		val typingOn = asTypingOn
		val videoTemplate = asVideoTemplate
		val announcement = asAnnouncement

		/**
		 * Writes __typename, then passes each variant's marshaller to writeFragment. The null
		 * variants pass null, so only the populated variant contributes fields, and those fields
		 * land on the payload object itself next to __typename, the same object PayloadMapper
		 * reads them from.
		 */
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeFragment(asText?.marshaller())
			writer.writeFragment(asFile?.marshaller())
			writer.writeFragment(asButton?.marshaller())
			writer.writeFragment(asUrlButtonTemplate?.marshaller())
			writer.writeFragment(asCallButtonTemplate?.marshaller())
			writer.writeFragment(asQuickButtonsTemplate?.marshaller())
			writer.writeFragment(asPersistentButtonsTemplate?.marshaller())
			writer.writeFragment(asImageTemplate?.marshaller())
			writer.writeFragment(asCarouselTemplate?.marshaller())
			writer.writeFragment(asTypingOn?.marshaller())
			writer.writeFragment(asLocationTemplate?.marshaller())
			writer.writeFragment(asLocation?.marshaller())
			writer.writeFragment(asVideoTemplate?.marshaller())
			writer.writeFragment(asAudioTemplate?.marshaller())
			writer.writeFragment(asAnnouncement?.marshaller())
		}

		/**
		 * Checks all fifteen variants in declaration order. Two nulls count as equal, so two
		 * payloads of the same kind compare by typename and that one variant's contents.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Payload) return false

			if (typename != other.typename) return false
			if (asText != other.asText) return false
			if (asFile != other.asFile) return false
			if (asButton != other.asButton) return false
			if (asUrlButtonTemplate != other.asUrlButtonTemplate) return false
			if (asCallButtonTemplate != other.asCallButtonTemplate) return false
			if (asQuickButtonsTemplate != other.asQuickButtonsTemplate) return false
			if (asPersistentButtonsTemplate != other.asPersistentButtonsTemplate) return false
			if (asImageTemplate != other.asImageTemplate) return false
			if (asCarouselTemplate != other.asCarouselTemplate) return false
			if (asTypingOn != other.asTypingOn) return false
			if (asLocationTemplate != other.asLocationTemplate) return false
			if (asLocation != other.asLocation) return false
			if (asVideoTemplate != other.asVideoTemplate) return false
			if (asAudioTemplate != other.asAudioTemplate) return false
			if (asAnnouncement != other.asAnnouncement) return false

			return true
		}

		/**
		 * Nullable variants hash through Kotlin's Any?.hashCode extension, which gives 0 for null.
		 * Example: a text payload starts from the typename hash h and becomes 31h plus the AsText
		 * hash. It then goes through fourteen more rounds of multiplying by 31 and adding 0.
		 */
		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + asText.hashCode()
			r2d2 = 31 * r2d2 + asFile.hashCode()
			r2d2 = 31 * r2d2 + asButton.hashCode()
			r2d2 = 31 * r2d2 + asUrlButtonTemplate.hashCode()
			r2d2 = 31 * r2d2 + asCallButtonTemplate.hashCode()
			r2d2 = 31 * r2d2 + asQuickButtonsTemplate.hashCode()
			r2d2 = 31 * r2d2 + asPersistentButtonsTemplate.hashCode()
			r2d2 = 31 * r2d2 + asImageTemplate.hashCode()
			r2d2 = 31 * r2d2 + asCarouselTemplate.hashCode()
			r2d2 = 31 * r2d2 + asTypingOn.hashCode()
			r2d2 = 31 * r2d2 + asLocationTemplate.hashCode()
			r2d2 = 31 * r2d2 + asLocation.hashCode()
			r2d2 = 31 * r2d2 + asVideoTemplate.hashCode()
			r2d2 = 31 * r2d2 + asAudioTemplate.hashCode()
			r2d2 = 31 * r2d2 + asAnnouncement.hashCode()
			return r2d2
		}

		/**
		 * Every variant is printed, so a payload with one populated variant still shows fourteen
		 * entries reading null.
		 */
		override fun toString(): String =
			"Payload(__typename=" + typename + ", asText=" + asText + ", asFile=" + asFile + ", asButton=" + asButton + ", asUrlButtonTemplate=" + asUrlButtonTemplate + ", asCallButtonTemplate=" + asCallButtonTemplate + ", asQuickButtonsTemplate=" + asQuickButtonsTemplate + ", asPersistentButtonsTemplate=" + asPersistentButtonsTemplate + ", asImageTemplate=" + asImageTemplate + ", asCarouselTemplate=" + asCarouselTemplate + ", asTypingOn=" + asTypingOn + ", asLocationTemplate=" + asLocationTemplate + ", asLocation=" + asLocation + ", asVideoTemplate=" + asVideoTemplate + ", asAudioTemplate=" + asAudioTemplate + ", asAnnouncement=" + asAnnouncement + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object PayloadMapper {
			/**
			 * Reads __typename first, then calls exactly one variant mapper with this same reader
			 * instead of a nested one, because inline fragment fields sit on the payload object
			 * itself. Each variant mapper therefore reads __typename again from that object
			 * together with its own fields. The variant vars start null, so any kind without a
			 * branch reaches the constructor with nulls for all fifteen.
			 */
			fun parse(reader : ResponseReader) : Payload {
				var __typename : String
				var asText : AsText? = null
				var asFile : AsFile? = null
				var asButton : AsButton? = null
				var asUrlButtonTemplate : AsUrlButtonTemplate? = null
				var asCallButtonTemplate : AsCallButtonTemplate? = null
				var asQuickButtonsTemplate : AsQuickButtonsTemplate? = null
				var asPersistentButtonsTemplate : AsPersistentButtonsTemplate? = null
				var asImageTemplate : AsImageTemplate? = null
				var asCarouselTemplate : AsCarouselTemplate? = null
				var asTypingOn : AsTypingOn? = null
				var asLocationTemplate : AsLocationTemplate? = null
				var asLocation : AsLocation? = null
				var asVideoTemplate : AsVideoTemplate? = null
				var asAudioTemplate : AsAudioTemplate? = null
				var asAnnouncement : AsAnnouncement? = null
				// A missing __typename throws here, before any variant can be chosen. The branches
				// below compare it as a whole, case-sensitive string.
				__typename = reader.readString(fields[0])!!

				// Only the fragment whose type condition matches the __typename is read
				when (__typename) {
					"Text" -> asText = AsText.AsTextMapper.parse(reader)
					"File" -> asFile = AsFile.AsFileMapper.parse(reader)
					"Button" -> asButton = AsButton.AsButtonMapper.parse(reader)
					"UrlButtonTemplate" -> asUrlButtonTemplate =
							AsUrlButtonTemplate.AsUrlButtonTemplateMapper.parse(reader)
					"CallButtonTemplate" -> asCallButtonTemplate =
							AsCallButtonTemplate.AsCallButtonTemplateMapper.parse(reader)
					"QuickButtonsTemplate" -> asQuickButtonsTemplate =
							AsQuickButtonsTemplate.AsQuickButtonsTemplateMapper.parse(reader)
					"PersistentButtonsTemplate" -> asPersistentButtonsTemplate =
							AsPersistentButtonsTemplate.AsPersistentButtonsTemplateMapper.parse(reader)
					"ImageTemplate" -> asImageTemplate =
							AsImageTemplate.AsImageTemplateMapper.parse(reader)
					"CarouselTemplate" -> asCarouselTemplate =
							AsCarouselTemplate.AsCarouselTemplateMapper.parse(reader)
					"TypingOn" -> asTypingOn = AsTypingOn.AsTypingOnMapper.parse(reader)
					"LocationTemplate" -> asLocationTemplate =
							AsLocationTemplate.AsLocationTemplateMapper.parse(reader)
					"Location" -> asLocation = AsLocation.AsLocationMapper.parse(reader)
					"VideoTemplate" -> asVideoTemplate =
							AsVideoTemplate.AsVideoTemplateMapper.parse(reader)
					"AudioTemplate" -> asAudioTemplate =
							AsAudioTemplate.AsAudioTemplateMapper.parse(reader)
					"Announcement" -> asAnnouncement =
							AsAnnouncement.AsAnnouncementMapper.parse(reader)
				}

				return Payload(
					__typename,
					asText,
					asFile,
					asButton,
					asUrlButtonTemplate,
					asCallButtonTemplate,
					asQuickButtonsTemplate,
					asPersistentButtonsTemplate,
					asImageTemplate,
					asCarouselTemplate,
					asTypingOn,
					asLocationTemplate,
					asLocation,
					asVideoTemplate,
					asAudioTemplate,
					asAnnouncement
				)
			}
		}

		/**
		 * Entry 0 supplies the __typename the parser reads, and entries 1 to 15 declare one inline
		 * fragment per type condition, in the order of the variant properties. PayloadMapper
		 * compares __typename with its own string literals rather than consulting these
		 * conditions. Adding a kind therefore means a new entry here, a branch there, a property,
		 * and a line each in marshaller, equals, hashCode and toString.
		 */
		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("Text")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("File")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("Button")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("UrlButtonTemplate")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("CallButtonTemplate")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("QuickButtonsTemplate")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("PersistentButtonsTemplate")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("ImageTemplate")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("CarouselTemplate")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("TypingOn")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("LocationTemplate")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("Location")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("VideoTemplate")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("AudioTemplate")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("Announcement")))
				)
			)
		}
	}

	/**
	 * Announcement variant, read from the payload object when its __typename is Announcement. It
	 * carries the announcement text and a Visibility enum.
	 */
	class AsAnnouncement(
		val typename : String,
		val text : String,
		val visibility : Visibility
	) {
		/**
		 * visibility goes out as its rawValue string, the same representation the parser matched
		 * against when reading it.
		 */
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], text)
			writer.writeString(fields[2], visibility.rawValue)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsAnnouncement) return false

			if (typename != other.typename) return false
			if (text != other.text) return false
			if (visibility != other.visibility) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + text.hashCode()
			r2d2 = 31 * r2d2 + visibility.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsAnnouncement(__typename=" + typename + ", text=" + text + ", visibility=" + visibility + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsAnnouncementMapper {
			/**
			 * Reads every field as nullable first and applies !! only when building the result. A
			 * missing field still throws, but only after all three reads have run, and the
			 * exception propagates up through PayloadMapper and MessageMapper, failing the whole
			 * message.
			 */
			fun parse(reader : ResponseReader) : AsAnnouncement {
				val __typename = reader.readString(fields[0])
				val text = reader.readString(fields[1])
				// A null visibility string skips the lookup through ?.let and stays null, which
				// the !! below rejects. A present string that matches no rawValue becomes
				// UNKNOWN__.
				val visibility = reader.readString(fields[2])?.let {
					Visibility.values().firstOrNull { visibility -> it == visibility.rawValue }
						?: Visibility.UNKNOWN__
				}

				return AsAnnouncement(
					__typename!!,
					text!!,
					visibility!!
				)
			}
		}

		/**
		 * Entry 2 is declared with forEnum, yet it is read with readString and written with
		 * writeString, both using the constant's rawValue. The false optional flag on every entry
		 * marks them required, matching the !! calls in the parser.
		 */
		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("text", "text", null, false, null),
				ResponseField.forEnum("visibility", "visibility", null, false, null)
			)
		}
	}

	/**
	 * Audio variant carrying a single url, read from the payload object when __typename is
	 * AudioTemplate.
	 */
	class AsAudioTemplate(
		val typename : String,
		val url : String
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], url)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsAudioTemplate) return false

			if (typename != other.typename) return false
			if (url != other.url) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + url.hashCode()
			return r2d2
		}

		override fun toString(): String = "AsAudioTemplate(__typename=" + typename + ", url=" + url + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsAudioTemplateMapper {
			/**
			 * Both strings are required. A null url throws at construction, which aborts the
			 * enclosing Message parse.
			 */
			fun parse(reader : ResponseReader) : AsAudioTemplate {
				val __typename = reader.readString(fields[0])
				val url = reader.readString(fields[1])

				return AsAudioTemplate(
					__typename!!,
					url!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("url", "url", null, false, null)
			)
		}
	}

	/**
	 * Video variant with a url and its own action buttons. The list must be present, but the
	 * List<Button4?> type lets individual items be null.
	 */
	class AsVideoTemplate(
		val typename : String,
		val url : String,
		val buttons : List<Button4?>
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], url)
			// writeList hands the buttons list back as values, and each item is written as an
			// object. A null item passes a null marshaller to writeObject instead of being skipped
			// by forEach.
			writer.writeList(fields[2], buttons) { values, items -> values?.forEach { items.writeObject(it?.marshaller()) } }
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsVideoTemplate) return false

			if (typename != other.typename) return false
			if (url != other.url) return false
			// List equality compares item by item in order, so the same buttons in a different
			// order make two templates unequal.
			if (buttons != other.buttons) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + url.hashCode()
			// List.hashCode combines item hashes in order as well, keeping it consistent with the
			// order-sensitive equals above.
			r2d2 = 31 * r2d2 + buttons.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsVideoTemplate(__typename=" + typename + ", url=" + url + ", buttons=" + buttons + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsVideoTemplateMapper {
			fun parse(reader : ResponseReader) : AsVideoTemplate {
				val __typename = reader.readString(fields[0])
				val url = reader.readString(fields[1])
				// readList calls the lambda once per element with an item reader. readObject on
				// that reader scopes a reader to the element's object and hands it to
				// Button4Mapper. The result is nullable, and the !! on buttons below rejects an
				// absent list.
				val buttons = reader.readList(fields[2]) {
					it.readObject {
						Button4.Button4Mapper.parse(it)
					}
				}

				return AsVideoTemplate(
					__typename!!,
					url!!,
					buttons!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("url", "url", null, false, null),
				ResponseField.forList("buttons", "buttons", null, false, null)
			)
		}
	}

	/**
	 * One item of a video template's buttons, split like Payload by __typename into three action
	 * kinds. After parsing, at most one of the three is non-null. An unrecognised kind leaves all
	 * three null while typename is still set.
	 */
	class Button4(
		val typename : String,
		val asActionButtonDefault3 : AsActionButtonDefault3?,
		val asActionButtonUrl3 : AsActionButtonUrl3?,
		val asActionButtonCall3 : AsActionButtonCall3?
	) {
		/**
		 * Writes __typename, then each action kind through writeFragment onto this same button
		 * object, so only the populated kind adds fields.
		 */
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeFragment(asActionButtonDefault3?.marshaller())
			writer.writeFragment(asActionButtonUrl3?.marshaller())
			writer.writeFragment(asActionButtonCall3?.marshaller())
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Button4) return false

			if (typename != other.typename) return false
			if (asActionButtonDefault3 != other.asActionButtonDefault3) return false
			if (asActionButtonUrl3 != other.asActionButtonUrl3) return false
			if (asActionButtonCall3 != other.asActionButtonCall3) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + asActionButtonDefault3.hashCode()
			r2d2 = 31 * r2d2 + asActionButtonUrl3.hashCode()
			r2d2 = 31 * r2d2 + asActionButtonCall3.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"Button4(__typename=" + typename + ", asActionButtonDefault3=" + asActionButtonDefault3 + ", asActionButtonUrl3=" + asActionButtonUrl3 + ", asActionButtonCall3=" + asActionButtonCall3 + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object Button4Mapper {
			/**
			 * Dispatches the way PayloadMapper does. The chosen action mapper gets this button's
			 * own reader, so caption and the kind-specific field come from the button object
			 * beside its __typename. The matched names are ActionButtonDefault, ActionButtonUrl
			 * and ActionButtonCall, without the class suffix 3.
			 */
			fun parse(reader : ResponseReader) : Button4 {
				var __typename : String
				var asActionButtonDefault3 : AsActionButtonDefault3? = null
				var asActionButtonUrl3 : AsActionButtonUrl3? = null
				var asActionButtonCall3 : AsActionButtonCall3? = null
				__typename = reader.readString(fields[0])!!

				// Only the fragment whose type condition matches the __typename is read
				when (__typename) {
					"ActionButtonDefault" -> asActionButtonDefault3 =
							AsActionButtonDefault3.AsActionButtonDefault3Mapper.parse(
						reader
					)
					"ActionButtonUrl" -> asActionButtonUrl3 =
							AsActionButtonUrl3.AsActionButtonUrl3Mapper.parse(
						reader
					)
					"ActionButtonCall" -> asActionButtonCall3 =
							AsActionButtonCall3.AsActionButtonCall3Mapper.parse(
						reader
					)
				}

				return Button4(
					__typename,
					asActionButtonDefault3,
					asActionButtonUrl3,
					asActionButtonCall3
				)
			}
		}

		/**
		 * The three fragment entries list the action type conditions in the order of the
		 * properties and of the branches in Button4Mapper. Entry 0 is the only one the parser
		 * reads.
		 */
		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonDefault")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonUrl")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonCall")))
				)
			)
		}
	}

	/**
	 * Default action of a video button: a caption plus a buttonId, read from the button object
	 * when its __typename is ActionButtonDefault.
	 */
	class AsActionButtonDefault3(
		val typename : String,
		val caption : String,
		val buttonId : String
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], caption)
			writer.writeString(fields[2], buttonId)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsActionButtonDefault3) return false

			if (typename != other.typename) return false
			if (caption != other.caption) return false
			if (buttonId != other.buttonId) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + caption.hashCode()
			r2d2 = 31 * r2d2 + buttonId.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsActionButtonDefault3(__typename=" + typename + ", caption=" + caption + ", buttonId=" + buttonId + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsActionButtonDefault3Mapper {
			/**
			 * Reads three strings in array order. If any is null the constructor call throws, so a
			 * button missing its caption aborts the enclosing buttons list and, with it, the
			 * message.
			 */
			fun parse(reader : ResponseReader) : AsActionButtonDefault3 {
				val __typename = reader.readString(fields[0])
				val caption = reader.readString(fields[1])
				val buttonId = reader.readString(fields[2])

				return AsActionButtonDefault3(
					__typename!!,
					caption!!,
					buttonId!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("caption", "caption", null, false, null),
				ResponseField.forString("buttonId", "buttonId", null, false, null)
			)
		}
	}

	/**
	 * URL action of a video button: a caption plus a url, read from the button object when its
	 * __typename is ActionButtonUrl.
	 */
	class AsActionButtonUrl3(
		val typename : String,
		val caption : String,
		val url : String
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], caption)
			writer.writeString(fields[2], url)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsActionButtonUrl3) return false

			if (typename != other.typename) return false
			if (caption != other.caption) return false
			if (url != other.url) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + caption.hashCode()
			r2d2 = 31 * r2d2 + url.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsActionButtonUrl3(__typename=" + typename + ", caption=" + caption + ", url=" + url + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsActionButtonUrl3Mapper {
			/**
			 * Like the default action's parser, this one defers every !! to the constructor call,
			 * so all three reads run before a missing value throws.
			 */
			fun parse(reader : ResponseReader) : AsActionButtonUrl3 {
				val __typename = reader.readString(fields[0])
				val caption = reader.readString(fields[1])
				val url = reader.readString(fields[2])

				return AsActionButtonUrl3(
					__typename!!,
					caption!!,
					url!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("caption", "caption", null, false, null),
				ResponseField.forString("url", "url", null, false, null)
			)
		}
	}

	/**
	 * Call action of a video button: a caption plus a phoneNumber string, read from the button
	 * object when its __typename is ActionButtonCall.
	 */
	class AsActionButtonCall3(
		val typename : String,
		val caption : String,
		val phoneNumber : String
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], caption)
			writer.writeString(fields[2], phoneNumber)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsActionButtonCall3) return false

			if (typename != other.typename) return false
			if (caption != other.caption) return false
			if (phoneNumber != other.phoneNumber) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + caption.hashCode()
			r2d2 = 31 * r2d2 + phoneNumber.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsActionButtonCall3(__typename=" + typename + ", caption=" + caption + ", phoneNumber=" + phoneNumber + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsActionButtonCall3Mapper {
			/**
			 * phoneNumber is kept as the raw string from the response. No format check happens
			 * here, so any non-null string is accepted.
			 */
			fun parse(reader : ResponseReader) : AsActionButtonCall3 {
				val __typename = reader.readString(fields[0])
				val caption = reader.readString(fields[1])
				val phoneNumber = reader.readString(fields[2])

				return AsActionButtonCall3(
					__typename!!,
					caption!!,
					phoneNumber!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("caption", "caption", null, false, null),
				ResponseField.forString("phoneNumber", "phoneNumber", null, false, null)
			)
		}
	}

	/**
	 * Location variant holding latitude and longitude as Doubles, read from the payload object
	 * when __typename is Location.
	 */
	class AsLocation(
		val typename : String,
		val latitude : Double,
		val longitude : Double
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeDouble(fields[1], latitude)
			writer.writeDouble(fields[2], longitude)
		}

		/**
		 * The Doubles compare with compareTo rather than ==, which gives a total order: NaN equals
		 * NaN, and 0.0 differs from -0.0. Double.hashCode in hashCode draws the same distinctions,
		 * so equal locations hash alike.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsLocation) return false

			if (typename != other.typename) return false
			if (latitude.compareTo(other.latitude) != 0) return false
			if (longitude.compareTo(other.longitude) != 0) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + latitude.hashCode()
			r2d2 = 31 * r2d2 + longitude.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsLocation(__typename=" + typename + ", latitude=" + latitude + ", longitude=" + longitude + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsLocationMapper {
			fun parse(reader : ResponseReader) : AsLocation {
				val __typename = reader.readString(fields[0])
				// readDouble returns a nullable boxed Double. The !! below unboxes it into the
				// primitive property and rejects a missing coordinate. No range check happens, so
				// any finite or infinite value passes through unchanged.
				val latitude = reader.readDouble(fields[1])
				val longitude = reader.readDouble(fields[2])

				return AsLocation(
					__typename!!,
					latitude!!,
					longitude!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forDouble("latitude", "latitude", null, false, null),
				ResponseField.forDouble("longitude", "longitude", null, false, null)
			)
		}
	}

	/**
	 * Location template variant carrying only a message string, read when __typename is
	 * LocationTemplate. Unlike AsLocation it holds no coordinates.
	 */
	class AsLocationTemplate(
		val typename : String,
		val message : String
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], message)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsLocationTemplate) return false

			if (typename != other.typename) return false
			if (message != other.message) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + message.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsLocationTemplate(__typename=" + typename + ", message=" + message + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsLocationTemplateMapper {
			fun parse(reader : ResponseReader) : AsLocationTemplate {
				val __typename = reader.readString(fields[0])
				val message = reader.readString(fields[1])

				return AsLocationTemplate(
					__typename!!,
					message!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("message", "message", null, false, null)
			)
		}
	}

	/**
	 * Typing indicator variant carrying one Boolean, placeholder, read from the payload object
	 * when __typename is TypingOn.
	 */
	class AsTypingOn(
		val typename : String,
		val placeholder : Boolean
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeBoolean(fields[1], placeholder)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsTypingOn) return false

			if (typename != other.typename) return false
			if (placeholder != other.placeholder) return false

			return true
		}

		/**
		 * Folds placeholder in as 1 or 0. Example: with typename hash h, true gives 31h + 1 and
		 * false gives 31h.
		 */
		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + (if (placeholder) 1 else 0)
			return r2d2
		}

		override fun toString(): String =
			"AsTypingOn(__typename=" + typename + ", placeholder=" + placeholder + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsTypingOnMapper {
			fun parse(reader : ResponseReader) : AsTypingOn {
				val __typename = reader.readString(fields[0])
				// readBoolean returns a nullable Boolean. The !! below turns a missing placeholder
				// into an exception rather than defaulting it to false.
				val placeholder = reader.readBoolean(fields[1])

				return AsTypingOn(
					__typename!!,
					placeholder!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forBoolean("placeholder", "placeholder", null, false, null)
			)
		}
	}

	/**
	 * Carousel variant: a Ratio enum and a required list of Element cards, each card with its own
	 * buttons.
	 */
	class AsCarouselTemplate(
		val typename : String,
		val ratio : Ratio,
		val elements : List<Element?>
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			// ratio goes out as its rawValue string, the same form the parser's rawValue lookup
			// matches on.
			writer.writeString(fields[1], ratio.rawValue)
			writer.writeList(fields[2], elements) { values, items -> values?.forEach { items.writeObject(it?.marshaller()) } }
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsCarouselTemplate) return false

			if (typename != other.typename) return false
			if (ratio != other.ratio) return false
			// elements compare as a list, item by item and in order, so reordered cards make two
			// carousels unequal.
			if (elements != other.elements) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + ratio.hashCode()
			r2d2 = 31 * r2d2 + elements.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsCarouselTemplate(__typename=" + typename + ", ratio=" + ratio + ", elements=" + elements + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsCarouselTemplateMapper {
			fun parse(reader : ResponseReader) : AsCarouselTemplate {
				val __typename = reader.readString(fields[0])
				// A ratio string that matches no rawValue becomes Ratio.UNKNOWN__. A missing ratio
				// stays null through ?.let and fails at ratio!! below.
				val ratio =
					reader.readString(fields[1])?.let {
					Ratio.values()
					.firstOrNull { ratio ->
						it == ratio.rawValue
					} ?: Ratio.UNKNOWN__
				}

				// Each list item is read through an element-scoped reader and handed to
				// ElementMapper. The List<Element?> type leaves room for null items, while the
				// list itself is required by elements!! below.
				val elements = reader.readList(fields[2]) {
					it.readObject {
						Element.ElementMapper.parse(it)
					}
				}

				return AsCarouselTemplate(
					__typename!!,
					ratio!!,
					elements!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forEnum("ratio", "ratio", null, false, null),
				ResponseField.forList("elements", "elements", null, false, null)
			)
		}
	}

	/**
	 * One carousel card. title is required, subtitle and imageUrl may be absent, and each card
	 * carries its own list of Button3 items.
	 */
	class Element(
		val typename : String,
		val title : String,
		val subtitle : String?,
		val imageUrl : String?,
		val buttons : List<Button3?>
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], title)
			// subtitle and imageUrl are written even when null, which the optional flag on entries
			// 2 and 3 of fields permits.
			writer.writeString(fields[2], subtitle)
			writer.writeString(fields[3], imageUrl)
			writer.writeList(fields[4], buttons) { values, items -> values?.forEach { items.writeObject(it?.marshaller()) } }
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Element) return false

			if (typename != other.typename) return false
			if (title != other.title) return false
			if (subtitle != other.subtitle) return false
			if (imageUrl != other.imageUrl) return false
			if (buttons != other.buttons) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + title.hashCode()
			// subtitle and imageUrl may be null here. Any?.hashCode gives 0 for them, so a card
			// without either still hashes consistently with equals.
			r2d2 = 31 * r2d2 + subtitle.hashCode()
			r2d2 = 31 * r2d2 + imageUrl.hashCode()
			r2d2 = 31 * r2d2 + buttons.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"Element(__typename=" + typename + ", title=" + title + ", subtitle=" + subtitle + ", imageUrl=" + imageUrl + ", buttons=" + buttons + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object ElementMapper {
			/**
			 * Only __typename, title and buttons get !!. subtitle and imageUrl pass through as
			 * read, so an absent subtitle yields null instead of an exception.
			 */
			fun parse(reader : ResponseReader) : Element {
				val __typename = reader.readString(fields[0])
				val title = reader.readString(fields[1])
				val subtitle = reader.readString(fields[2])
				val imageUrl = reader.readString(fields[3])
				val buttons = reader.readList(fields[4]) {
					it.readObject {
						Button3.Button3Mapper.parse(it)
					}
				}

				return Element(
					__typename!!,
					title!!,
					subtitle,
					imageUrl,
					buttons!!
				)
			}
		}

		/**
		 * The true flag on entries 2 and 3 marks subtitle and imageUrl optional. The other entries
		 * are required, and their parsed values get !!.
		 */
		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("title", "title", null, false, null),
				ResponseField.forString("subtitle", "subtitle", null, true, null),
				ResponseField.forString("imageUrl", "imageUrl", null, true, null),
				ResponseField.forList("buttons", "buttons", null, false, null)
			)
		}
	}

	/**
	 * One button on a carousel card, split by __typename into the same three action kinds as
	 * Button4 but using its own classes with the suffix 2.
	 */
	class Button3(
		val typename : String,
		val asActionButtonDefault2 : AsActionButtonDefault2?,
		val asActionButtonUrl2 : AsActionButtonUrl2?,
		val asActionButtonCall2 : AsActionButtonCall2?
	) {
		/**
		 * Only the action kind set by Button3Mapper adds fields, each one written onto this button
		 * object after __typename.
		 */
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeFragment(asActionButtonDefault2?.marshaller())
			writer.writeFragment(asActionButtonUrl2?.marshaller())
			writer.writeFragment(asActionButtonCall2?.marshaller())
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Button3) return false

			if (typename != other.typename) return false
			if (asActionButtonDefault2 != other.asActionButtonDefault2) return false
			if (asActionButtonUrl2 != other.asActionButtonUrl2) return false
			if (asActionButtonCall2 != other.asActionButtonCall2) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + asActionButtonDefault2.hashCode()
			r2d2 = 31 * r2d2 + asActionButtonUrl2.hashCode()
			r2d2 = 31 * r2d2 + asActionButtonCall2.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"Button3(__typename=" + typename + ", asActionButtonDefault2=" + asActionButtonDefault2 + ", asActionButtonUrl2=" + asActionButtonUrl2 + ", asActionButtonCall2=" + asActionButtonCall2 + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object Button3Mapper {
			/**
			 * An __typename outside the three branches returns a Button3 with all three kinds
			 * null, so an unlisted action type does not fail the carousel.
			 */
			fun parse(reader : ResponseReader) : Button3 {
				var __typename : String
				var asActionButtonDefault2 : AsActionButtonDefault2? = null
				var asActionButtonUrl2 : AsActionButtonUrl2? = null
				var asActionButtonCall2 : AsActionButtonCall2? = null
				__typename = reader.readString(fields[0])!!

				// Only the fragment whose type condition matches the __typename is read
				when (__typename) {
					"ActionButtonDefault" -> asActionButtonDefault2 =
							AsActionButtonDefault2.AsActionButtonDefault2Mapper.parse(
						reader
					)
					"ActionButtonUrl" -> asActionButtonUrl2 =
							AsActionButtonUrl2.AsActionButtonUrl2Mapper.parse(
						reader
					)
					"ActionButtonCall" -> asActionButtonCall2 =
							AsActionButtonCall2.AsActionButtonCall2Mapper.parse(
						reader
					)
				}

				return Button3(
					__typename,
					asActionButtonDefault2,
					asActionButtonUrl2,
					asActionButtonCall2
				)
			}
		}

		/**
		 * Entry 0 feeds the parser. The three fragment entries list the same type conditions as
		 * the branches in Button3Mapper.
		 */
		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonDefault")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonUrl")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonCall")))
				)
			)
		}
	}

	/**
	 * Default action on a carousel card button: caption and buttonId, read from the button object
	 * when __typename is ActionButtonDefault.
	 */
	class AsActionButtonDefault2(
		val typename : String,
		val caption : String,
		val buttonId : String
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], caption)
			writer.writeString(fields[2], buttonId)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsActionButtonDefault2) return false

			if (typename != other.typename) return false
			if (caption != other.caption) return false
			if (buttonId != other.buttonId) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + caption.hashCode()
			r2d2 = 31 * r2d2 + buttonId.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsActionButtonDefault2(__typename=" + typename + ", caption=" + caption + ", buttonId=" + buttonId + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsActionButtonDefault2Mapper {
			/**
			 * If any of the three strings is null the constructor throws. The exception escapes
			 * readList and fails the whole list of carousel elements.
			 */
			fun parse(reader : ResponseReader) : AsActionButtonDefault2 {
				val __typename = reader.readString(fields[0])
				val caption = reader.readString(fields[1])
				val buttonId = reader.readString(fields[2])

				return AsActionButtonDefault2(
					__typename!!,
					caption!!,
					buttonId!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("caption", "caption", null, false, null),
				ResponseField.forString("buttonId", "buttonId", null, false, null)
			)
		}
	}

	/**
	 * URL action on a carousel card button: caption and url, read from the button object when
	 * __typename is ActionButtonUrl.
	 */
	class AsActionButtonUrl2(
		val typename : String,
		val caption : String,
		val url : String
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], caption)
			writer.writeString(fields[2], url)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsActionButtonUrl2) return false

			if (typename != other.typename) return false
			if (caption != other.caption) return false
			if (url != other.url) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + caption.hashCode()
			r2d2 = 31 * r2d2 + url.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsActionButtonUrl2(__typename=" + typename + ", caption=" + caption + ", url=" + url + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsActionButtonUrl2Mapper {
			/**
			 * All three strings are required, and a missing url fails the card's button list like
			 * any other missing field.
			 */
			fun parse(reader : ResponseReader) : AsActionButtonUrl2 {
				val __typename = reader.readString(fields[0])
				val caption = reader.readString(fields[1])
				val url = reader.readString(fields[2])

				return AsActionButtonUrl2(
					__typename!!,
					caption!!,
					url!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("caption", "caption", null, false, null),
				ResponseField.forString("url", "url", null, false, null)
			)
		}
	}

	/**
	 * Call action on a carousel card button: caption and phoneNumber, read from the button object
	 * when __typename is ActionButtonCall.
	 */
	class AsActionButtonCall2(
		val typename : String,
		val caption : String,
		val phoneNumber : String
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], caption)
			writer.writeString(fields[2], phoneNumber)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsActionButtonCall2) return false

			if (typename != other.typename) return false
			if (caption != other.caption) return false
			if (phoneNumber != other.phoneNumber) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + caption.hashCode()
			r2d2 = 31 * r2d2 + phoneNumber.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsActionButtonCall2(__typename=" + typename + ", caption=" + caption + ", phoneNumber=" + phoneNumber + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsActionButtonCall2Mapper {
			/**
			 * phoneNumber is taken as read, with no format check, and must only be non-null.
			 */
			fun parse(reader : ResponseReader) : AsActionButtonCall2 {
				val __typename = reader.readString(fields[0])
				val caption = reader.readString(fields[1])
				val phoneNumber = reader.readString(fields[2])

				return AsActionButtonCall2(
					__typename!!,
					caption!!,
					phoneNumber!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("caption", "caption", null, false, null),
				ResponseField.forString("phoneNumber", "phoneNumber", null, false, null)
			)
		}
	}

	/**
	 * Image variant: a required url, optional Dimensions1 and a required list of Button2 items.
	 */
	class AsImageTemplate(
		val typename : String,
		val url : String,
		val dimensions : Dimensions1?,
		val buttons : List<Button2?>
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], url)
			// A null dimensions passes a null marshaller to writeObject, which the optional flag
			// on entry 2 allows.
			writer.writeObject(fields[2], dimensions?.marshaller())
			// Each button is written through its own marshaller, or with a null marshaller for a
			// null item, in list order.
			writer.writeList(fields[3], buttons) { values, items -> values?.forEach { items.writeObject(it?.marshaller()) } }
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsImageTemplate) return false

			if (typename != other.typename) return false
			if (url != other.url) return false
			if (dimensions != other.dimensions) return false
			if (buttons != other.buttons) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + url.hashCode()
			// A missing dimensions contributes 0 through Any?.hashCode, so an image without
			// dimensions hashes from typename, url and buttons alone.
			r2d2 = 31 * r2d2 + dimensions.hashCode()
			r2d2 = 31 * r2d2 + buttons.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsImageTemplate(__typename=" + typename + ", url=" + url + ", dimensions=" + dimensions + ", buttons=" + buttons + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsImageTemplateMapper {
			fun parse(reader : ResponseReader) : AsImageTemplate {
				val __typename = reader.readString(fields[0])
				val url = reader.readString(fields[1])
				// readObject returns null when dimensions is absent, and the value is passed on
				// without !!, unlike url and buttons.
				val dimensions =
					reader.readObject(fields[2]) {
					Dimensions1.Dimensions1Mapper.parse(it)
				}
				val buttons = reader.readList(fields[3]) {
					it.readObject {
						Button2.Button2Mapper.parse(it)
					}
				}

				return AsImageTemplate(
					__typename!!,
					url!!,
					dimensions,
					buttons!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("url", "url", null, false, null),
				ResponseField.forObject("dimensions", "dimensions", null, true, null),
				ResponseField.forList("buttons", "buttons", null, false, null)
			)
		}
	}

	/**
	 * Width and height of an image as Ints, read from the dimensions object nested in an image
	 * template.
	 */
	class Dimensions1(
		val typename : String,
		val width : Int,
		val height : Int
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeInt(fields[1], width)
			writer.writeInt(fields[2], height)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Dimensions1) return false

			if (typename != other.typename) return false
			if (width != other.width) return false
			if (height != other.height) return false

			return true
		}

		/**
		 * The Ints are added directly instead of through hashCode. Example: with typename hash h,
		 * width 2 and height 3 give 31 × (31h + 2) + 3 = 961h + 65.
		 */
		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + width
			r2d2 = 31 * r2d2 + height
			return r2d2
		}

		override fun toString(): String =
			"Dimensions1(__typename=" + typename + ", width=" + width + ", height=" + height + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object Dimensions1Mapper {
			fun parse(reader : ResponseReader) : Dimensions1 {
				val __typename = reader.readString(fields[0])
				// readInt yields a nullable Int. The !! at construction makes both numbers
				// required once the object is present. No bounds check happens, so zero or
				// negative sizes pass through.
				val width = reader.readInt(fields[1])
				val height = reader.readInt(fields[2])

				return Dimensions1(
					__typename!!,
					width!!,
					height!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forInt("width", "width", null, false, null),
				ResponseField.forInt("height", "height", null, false, null)
			)
		}
	}

	/**
	 * One button of an image template, split by __typename into the three action kinds, using the
	 * classes with the suffix 1.
	 */
	class Button2(
		val typename : String,
		val asActionButtonDefault1 : AsActionButtonDefault1?,
		val asActionButtonUrl1 : AsActionButtonUrl1?,
		val asActionButtonCall1 : AsActionButtonCall1?
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeFragment(asActionButtonDefault1?.marshaller())
			writer.writeFragment(asActionButtonUrl1?.marshaller())
			writer.writeFragment(asActionButtonCall1?.marshaller())
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Button2) return false

			if (typename != other.typename) return false
			if (asActionButtonDefault1 != other.asActionButtonDefault1) return false
			if (asActionButtonUrl1 != other.asActionButtonUrl1) return false
			if (asActionButtonCall1 != other.asActionButtonCall1) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + asActionButtonDefault1.hashCode()
			r2d2 = 31 * r2d2 + asActionButtonUrl1.hashCode()
			r2d2 = 31 * r2d2 + asActionButtonCall1.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"Button2(__typename=" + typename + ", asActionButtonDefault1=" + asActionButtonDefault1 + ", asActionButtonUrl1=" + asActionButtonUrl1 + ", asActionButtonCall1=" + asActionButtonCall1 + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object Button2Mapper {
			/**
			 * Same dispatch as the other button mappers: the selected action mapper reads caption
			 * and its own field from this button's reader.
			 */
			fun parse(reader : ResponseReader) : Button2 {
				var __typename : String
				var asActionButtonDefault1 : AsActionButtonDefault1? = null
				var asActionButtonUrl1 : AsActionButtonUrl1? = null
				var asActionButtonCall1 : AsActionButtonCall1? = null
				__typename = reader.readString(fields[0])!!

				// Only the fragment whose type condition matches the __typename is read
				when (__typename) {
					"ActionButtonDefault" -> asActionButtonDefault1 =
							AsActionButtonDefault1.AsActionButtonDefault1Mapper.parse(
						reader
					)
					"ActionButtonUrl" -> asActionButtonUrl1 =
							AsActionButtonUrl1.AsActionButtonUrl1Mapper.parse(
						reader
					)
					"ActionButtonCall" -> asActionButtonCall1 =
							AsActionButtonCall1.AsActionButtonCall1Mapper.parse(
						reader
					)
				}

				return Button2(
					__typename,
					asActionButtonDefault1,
					asActionButtonUrl1,
					asActionButtonCall1
				)
			}
		}

		/**
		 * Entry 0 is read by Button2Mapper; the fragment entries name the three type conditions
		 * its branches match.
		 */
		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonDefault")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonUrl")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonCall")))
				)
			)
		}
	}

	/**
	 * Default action on an image button: caption and buttonId, read from the button object when
	 * __typename is ActionButtonDefault.
	 */
	class AsActionButtonDefault1(
		val typename : String,
		val caption : String,
		val buttonId : String
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], caption)
			writer.writeString(fields[2], buttonId)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsActionButtonDefault1) return false

			if (typename != other.typename) return false
			if (caption != other.caption) return false
			if (buttonId != other.buttonId) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + caption.hashCode()
			r2d2 = 31 * r2d2 + buttonId.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsActionButtonDefault1(__typename=" + typename + ", caption=" + caption + ", buttonId=" + buttonId + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsActionButtonDefault1Mapper {
			/**
			 * A missing string throws at construction and escapes readList, failing the whole
			 * image template.
			 */
			fun parse(reader : ResponseReader) : AsActionButtonDefault1 {
				val __typename = reader.readString(fields[0])
				val caption = reader.readString(fields[1])
				val buttonId = reader.readString(fields[2])

				return AsActionButtonDefault1(
					__typename!!,
					caption!!,
					buttonId!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("caption", "caption", null, false, null),
				ResponseField.forString("buttonId", "buttonId", null, false, null)
			)
		}
	}

	/**
	 * URL action on an image button: caption and url, read from the button object when __typename
	 * is ActionButtonUrl.
	 */
	class AsActionButtonUrl1(
		val typename : String,
		val caption : String,
		val url : String
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], caption)
			writer.writeString(fields[2], url)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsActionButtonUrl1) return false

			if (typename != other.typename) return false
			if (caption != other.caption) return false
			if (url != other.url) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + caption.hashCode()
			r2d2 = 31 * r2d2 + url.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsActionButtonUrl1(__typename=" + typename + ", caption=" + caption + ", url=" + url + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsActionButtonUrl1Mapper {
			/**
			 * Each of the three strings is required, and any null one throws at construction.
			 */
			fun parse(reader : ResponseReader) : AsActionButtonUrl1 {
				val __typename = reader.readString(fields[0])
				val caption = reader.readString(fields[1])
				val url = reader.readString(fields[2])

				return AsActionButtonUrl1(
					__typename!!,
					caption!!,
					url!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("caption", "caption", null, false, null),
				ResponseField.forString("url", "url", null, false, null)
			)
		}
	}

	/**
	 * Call action on an image button: caption and phoneNumber, read from the button object when
	 * __typename is ActionButtonCall.
	 */
	class AsActionButtonCall1(
		val typename : String,
		val caption : String,
		val phoneNumber : String
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], caption)
			writer.writeString(fields[2], phoneNumber)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsActionButtonCall1) return false

			if (typename != other.typename) return false
			if (caption != other.caption) return false
			if (phoneNumber != other.phoneNumber) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + caption.hashCode()
			r2d2 = 31 * r2d2 + phoneNumber.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsActionButtonCall1(__typename=" + typename + ", caption=" + caption + ", phoneNumber=" + phoneNumber + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsActionButtonCall1Mapper {
			/**
			 * phoneNumber is stored exactly as read. Only null is rejected, by the !! at
			 * construction.
			 */
			fun parse(reader : ResponseReader) : AsActionButtonCall1 {
				val __typename = reader.readString(fields[0])
				val caption = reader.readString(fields[1])
				val phoneNumber = reader.readString(fields[2])

				return AsActionButtonCall1(
					__typename!!,
					caption!!,
					phoneNumber!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("caption", "caption", null, false, null),
				ResponseField.forString("phoneNumber", "phoneNumber", null, false, null)
			)
		}
	}

	/**
	 * Persistent buttons variant: a message plus a required list of Button1 items.
	 */
	class AsPersistentButtonsTemplate(
		val typename : String,
		val message : String,
		val buttons : List<Button1?>
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], message)
			// As in the other templates, each list item goes through its own marshaller, or a null
			// marshaller for a null item.
			writer.writeList(fields[2], buttons) { values, items -> values?.forEach { items.writeObject(it?.marshaller()) } }
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsPersistentButtonsTemplate) return false

			if (typename != other.typename) return false
			if (message != other.message) return false
			if (buttons != other.buttons) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + message.hashCode()
			r2d2 = 31 * r2d2 + buttons.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsPersistentButtonsTemplate(__typename=" + typename + ", message=" + message + ", buttons=" + buttons + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsPersistentButtonsTemplateMapper {
			fun parse(reader : ResponseReader) : AsPersistentButtonsTemplate {
				val __typename = reader.readString(fields[0])
				val message = reader.readString(fields[1])
				// Each element reader is handed to Button1Mapper, which picks the action kind from
				// that element's __typename.
				val buttons = reader.readList(fields[2]) {
					it.readObject {
						Button1.Button1Mapper.parse(it)
					}
				}

				return AsPersistentButtonsTemplate(
					__typename!!,
					message!!,
					buttons!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("message", "message", null, false, null),
				ResponseField.forList("buttons", "buttons", null, false, null)
			)
		}
	}

	/**
	 * One button of a persistent buttons template, split by __typename into three action kinds
	 * whose classes carry no numeric suffix.
	 */
	class Button1(
		val typename : String,
		val asActionButtonDefault : AsActionButtonDefault?,
		val asActionButtonUrl : AsActionButtonUrl?,
		val asActionButtonCall : AsActionButtonCall?
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeFragment(asActionButtonDefault?.marshaller())
			writer.writeFragment(asActionButtonUrl?.marshaller())
			writer.writeFragment(asActionButtonCall?.marshaller())
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Button1) return false

			if (typename != other.typename) return false
			if (asActionButtonDefault != other.asActionButtonDefault) return false
			if (asActionButtonUrl != other.asActionButtonUrl) return false
			if (asActionButtonCall != other.asActionButtonCall) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + asActionButtonDefault.hashCode()
			r2d2 = 31 * r2d2 + asActionButtonUrl.hashCode()
			r2d2 = 31 * r2d2 + asActionButtonCall.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"Button1(__typename=" + typename + ", asActionButtonDefault=" + asActionButtonDefault + ", asActionButtonUrl=" + asActionButtonUrl + ", asActionButtonCall=" + asActionButtonCall + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object Button1Mapper {
			/**
			 * Unlike the numbered button mappers, this one names the classes without a suffix, but
			 * it matches the same three __typename strings and uses the same per-button reader.
			 */
			fun parse(reader : ResponseReader) : Button1 {
				var __typename : String
				var asActionButtonDefault : AsActionButtonDefault? = null
				var asActionButtonUrl : AsActionButtonUrl? = null
				var asActionButtonCall : AsActionButtonCall? = null
				__typename = reader.readString(fields[0])!!

				// Only the fragment whose type condition matches the __typename is read
				when (__typename) {
					"ActionButtonDefault" -> asActionButtonDefault =
							AsActionButtonDefault.AsActionButtonDefaultMapper.parse(
						reader
					)
					"ActionButtonUrl" -> asActionButtonUrl =
							AsActionButtonUrl.AsActionButtonUrlMapper.parse(reader)
					"ActionButtonCall" -> asActionButtonCall =
							AsActionButtonCall.AsActionButtonCallMapper.parse(reader)
				}

				return Button1(
					__typename,
					asActionButtonDefault,
					asActionButtonUrl,
					asActionButtonCall
				)
			}
		}

		/**
		 * Entry 0 feeds Button1Mapper, and the three fragment entries list the same type
		 * conditions as its branches.
		 */
		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonDefault")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonUrl")))
				),
				ResponseField.forFragment(
					"__typename",
					"__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("ActionButtonCall")))
				)
			)
		}
	}

	/**
	 * Default action on a persistent button: caption and buttonId, read when __typename is
	 * ActionButtonDefault.
	 */
	class AsActionButtonDefault(
		val typename : String,
		val caption : String,
		val buttonId : String
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], caption)
			writer.writeString(fields[2], buttonId)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsActionButtonDefault) return false

			if (typename != other.typename) return false
			if (caption != other.caption) return false
			if (buttonId != other.buttonId) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + caption.hashCode()
			r2d2 = 31 * r2d2 + buttonId.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsActionButtonDefault(__typename=" + typename + ", caption=" + caption + ", buttonId=" + buttonId + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsActionButtonDefaultMapper {
			/**
			 * A missing string fails the persistent buttons list and, through it, the message.
			 */
			fun parse(reader : ResponseReader) : AsActionButtonDefault {
				val __typename = reader.readString(fields[0])
				val caption = reader.readString(fields[1])
				val buttonId = reader.readString(fields[2])

				return AsActionButtonDefault(
					__typename!!,
					caption!!,
					buttonId!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("caption", "caption", null, false, null),
				ResponseField.forString("buttonId", "buttonId", null, false, null)
			)
		}
	}

	/**
	 * URL action on a persistent button: caption and url, read when __typename is ActionButtonUrl.
	 */
	class AsActionButtonUrl(
		val typename : String,
		val caption : String,
		val url : String
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], caption)
			writer.writeString(fields[2], url)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsActionButtonUrl) return false

			if (typename != other.typename) return false
			if (caption != other.caption) return false
			if (url != other.url) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + caption.hashCode()
			r2d2 = 31 * r2d2 + url.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsActionButtonUrl(__typename=" + typename + ", caption=" + caption + ", url=" + url + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsActionButtonUrlMapper {
			/**
			 * All three strings are required here, as in the other action parsers.
			 */
			fun parse(reader : ResponseReader) : AsActionButtonUrl {
				val __typename = reader.readString(fields[0])
				val caption = reader.readString(fields[1])
				val url = reader.readString(fields[2])

				return AsActionButtonUrl(
					__typename!!,
					caption!!,
					url!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("caption", "caption", null, false, null),
				ResponseField.forString("url", "url", null, false, null)
			)
		}
	}

	/**
	 * Call action on a persistent button: caption and phoneNumber, read when __typename is
	 * ActionButtonCall.
	 */
	class AsActionButtonCall(
		val typename : String,
		val caption : String,
		val phoneNumber : String
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], caption)
			writer.writeString(fields[2], phoneNumber)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsActionButtonCall) return false

			if (typename != other.typename) return false
			if (caption != other.caption) return false
			if (phoneNumber != other.phoneNumber) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + caption.hashCode()
			r2d2 = 31 * r2d2 + phoneNumber.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsActionButtonCall(__typename=" + typename + ", caption=" + caption + ", phoneNumber=" + phoneNumber + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsActionButtonCallMapper {
			/**
			 * phoneNumber is accepted as any non-null string.
			 */
			fun parse(reader : ResponseReader) : AsActionButtonCall {
				val __typename = reader.readString(fields[0])
				val caption = reader.readString(fields[1])
				val phoneNumber = reader.readString(fields[2])

				return AsActionButtonCall(
					__typename!!,
					caption!!,
					phoneNumber!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("caption", "caption", null, false, null),
				ResponseField.forString("phoneNumber", "phoneNumber", null, false, null)
			)
		}
	}

	/**
	 * Quick buttons variant: a message plus a list of Button items. Unlike Button1 to Button4,
	 * these carry caption and buttonId directly, with no action kinds to choose between.
	 */
	class AsQuickButtonsTemplate(
		val typename : String,
		val message : String,
		val buttons : List<Button?>
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], message)
			writer.writeList(fields[2], buttons) { values, items -> values?.forEach { items.writeObject(it?.marshaller()) } }
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsQuickButtonsTemplate) return false

			if (typename != other.typename) return false
			if (message != other.message) return false
			if (buttons != other.buttons) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + message.hashCode()
			r2d2 = 31 * r2d2 + buttons.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsQuickButtonsTemplate(__typename=" + typename + ", message=" + message + ", buttons=" + buttons + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsQuickButtonsTemplateMapper {
			fun parse(reader : ResponseReader) : AsQuickButtonsTemplate {
				val __typename = reader.readString(fields[0])
				val message = reader.readString(fields[1])
				// Each element reader goes to ButtonMapper, which reads plain fields with no
				// __typename dispatch.
				val buttons = reader.readList(fields[2]) {
					it.readObject {
						Button.ButtonMapper.parse(it)
					}
				}

				return AsQuickButtonsTemplate(
					__typename!!,
					message!!,
					buttons!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("message", "message", null, false, null),
				ResponseField.forList("buttons", "buttons", null, false, null)
			)
		}
	}

	/**
	 * Quick button with caption and buttonId read straight from the list item. It is separate from
	 * AsButton, which is a payload variant.
	 */
	class Button(
		val typename : String,
		val caption : String,
		val buttonId : String
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], caption)
			writer.writeString(fields[2], buttonId)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Button) return false

			if (typename != other.typename) return false
			if (caption != other.caption) return false
			if (buttonId != other.buttonId) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + caption.hashCode()
			r2d2 = 31 * r2d2 + buttonId.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"Button(__typename=" + typename + ", caption=" + caption + ", buttonId=" + buttonId + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object ButtonMapper {
			/**
			 * All three strings are required. A null one throws and fails the whole quick buttons
			 * list.
			 */
			fun parse(reader : ResponseReader) : Button {
				val __typename = reader.readString(fields[0])
				val caption = reader.readString(fields[1])
				val buttonId = reader.readString(fields[2])

				return Button(
					__typename!!,
					caption!!,
					buttonId!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("caption", "caption", null, false, null),
				ResponseField.forString("buttonId", "buttonId", null, false, null)
			)
		}
	}

	/**
	 * Call button template variant. message, caption and phoneNumber sit directly on the payload
	 * variant rather than in a nested buttons list.
	 */
	class AsCallButtonTemplate(
		val typename : String,
		val message : String,
		val caption : String,
		val phoneNumber : String
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], message)
			writer.writeString(fields[2], caption)
			writer.writeString(fields[3], phoneNumber)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsCallButtonTemplate) return false

			if (typename != other.typename) return false
			if (message != other.message) return false
			if (caption != other.caption) return false
			if (phoneNumber != other.phoneNumber) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + message.hashCode()
			r2d2 = 31 * r2d2 + caption.hashCode()
			r2d2 = 31 * r2d2 + phoneNumber.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsCallButtonTemplate(__typename=" + typename + ", message=" + message + ", caption=" + caption + ", phoneNumber=" + phoneNumber + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsCallButtonTemplateMapper {
			/**
			 * All four strings are required, and any null one throws at construction.
			 */
			fun parse(reader : ResponseReader) : AsCallButtonTemplate {
				val __typename = reader.readString(fields[0])
				val message = reader.readString(fields[1])
				val caption = reader.readString(fields[2])
				val phoneNumber = reader.readString(fields[3])

				return AsCallButtonTemplate(
					__typename!!,
					message!!,
					caption!!,
					phoneNumber!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("message", "message", null, false, null),
				ResponseField.forString("caption", "caption", null, false, null),
				ResponseField.forString("phoneNumber", "phoneNumber", null, false, null)
			)
		}
	}

	/**
	 * URL button template variant: message, caption and url held directly on the payload variant.
	 */
	class AsUrlButtonTemplate(
		val typename : String,
		val message : String,
		val caption : String,
		val url : String
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], message)
			writer.writeString(fields[2], caption)
			writer.writeString(fields[3], url)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsUrlButtonTemplate) return false

			if (typename != other.typename) return false
			if (message != other.message) return false
			if (caption != other.caption) return false
			if (url != other.url) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + message.hashCode()
			r2d2 = 31 * r2d2 + caption.hashCode()
			r2d2 = 31 * r2d2 + url.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsUrlButtonTemplate(__typename=" + typename + ", message=" + message + ", caption=" + caption + ", url=" + url + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsUrlButtonTemplateMapper {
			/**
			 * Reads the four strings in array order. A missing one throws only once the
			 * constructor runs.
			 */
			fun parse(reader : ResponseReader) : AsUrlButtonTemplate {
				val __typename = reader.readString(fields[0])
				val message = reader.readString(fields[1])
				val caption = reader.readString(fields[2])
				val url = reader.readString(fields[3])

				return AsUrlButtonTemplate(
					__typename!!,
					message!!,
					caption!!,
					url!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("message", "message", null, false, null),
				ResponseField.forString("caption", "caption", null, false, null),
				ResponseField.forString("url", "url", null, false, null)
			)
		}
	}

	/**
	 * Button variant holding only a buttonId, read from the payload object when __typename is
	 * Button.
	 */
	class AsButton(
		val typename : String,
		val buttonId : String
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], buttonId)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsButton) return false

			if (typename != other.typename) return false
			if (buttonId != other.buttonId) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + buttonId.hashCode()
			return r2d2
		}

		override fun toString(): String = "AsButton(__typename=" + typename + ", buttonId=" + buttonId + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsButtonMapper {
			/**
			 * Both strings are required. A null buttonId throws at construction.
			 */
			fun parse(reader : ResponseReader) : AsButton {
				val __typename = reader.readString(fields[0])
				val buttonId = reader.readString(fields[1])

				return AsButton(
					__typename!!,
					buttonId!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("buttonId", "buttonId", null, false, null)
			)
		}
	}

	/**
	 * File variant: fileId, url, a FileType enum and optional Dimensions.
	 */
	class AsFile(
		val typename : String,
		val fileId : String,
		val url : String,
		val fileType : FileType,
		val dimensions : Dimensions?
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], fileId)
			writer.writeString(fields[2], url)
			// fileType is written under entry 3's response name fileType, the same key the parser
			// reads, not under the schema field name type.
			writer.writeString(fields[3], fileType.rawValue)
			writer.writeObject(fields[4], dimensions?.marshaller())
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsFile) return false

			if (typename != other.typename) return false
			if (fileId != other.fileId) return false
			if (url != other.url) return false
			if (fileType != other.fileType) return false
			if (dimensions != other.dimensions) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + fileId.hashCode()
			r2d2 = 31 * r2d2 + url.hashCode()
			r2d2 = 31 * r2d2 + fileType.hashCode()
			r2d2 = 31 * r2d2 + dimensions.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"AsFile(__typename=" + typename + ", fileId=" + fileId + ", url=" + url + ", fileType=" + fileType + ", dimensions=" + dimensions + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsFileMapper {
			fun parse(reader : ResponseReader) : AsFile {
				val __typename = reader.readString(fields[0])
				val fileId = reader.readString(fields[1])
				val url = reader.readString(fields[2])
				// A file type string matching no rawValue becomes FileType.UNKNOWN__. A missing
				// one stays null and throws at fileType!!.
				val fileType = reader.readString(fields[3])?.let {
					FileType.values()
						.firstOrNull { fileType -> it == fileType.rawValue } ?: FileType.UNKNOWN__
				}

				// dimensions is optional: readObject yields null when it is absent, and that null
				// is passed on without !!.
				val dimensions =
					reader.readObject(fields[4]) {
					Dimensions.DimensionsMapper.parse(it)
				}

				return AsFile(
					__typename!!,
					fileId!!,
					url!!,
					fileType!!,
					dimensions
				)
			}
		}

		/**
		 * Entry 3 aliases the schema field type under the response name fileType. Reader and
		 * writer both use the response name, so the JSON key is fileType.
		 */
		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("fileId", "fileId", null, false, null),
				ResponseField.forString("url", "url", null, false, null),
				ResponseField.forEnum("fileType", "type", null, false, null),
				ResponseField.forObject("dimensions", "dimensions", null, true, null)
			)
		}
	}

	/**
	 * Same shape as Dimensions1 but a separate class. Because equals requires other is Dimensions,
	 * a Dimensions never equals a Dimensions1 with the same numbers.
	 */
	class Dimensions(
		val typename : String,
		val width : Int,
		val height : Int
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeInt(fields[1], width)
			writer.writeInt(fields[2], height)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Dimensions) return false

			if (typename != other.typename) return false
			if (width != other.width) return false
			if (height != other.height) return false

			return true
		}

		/**
		 * width and height are added as raw Ints, so swapping them changes the hash. Example:
		 * width 3 and height 2 give 961h + 95, against 961h + 65 for width 2 and height 3.
		 */
		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + width
			r2d2 = 31 * r2d2 + height
			return r2d2
		}

		override fun toString(): String =
			"Dimensions(__typename=" + typename + ", width=" + width + ", height=" + height + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object DimensionsMapper {
			/**
			 * Once the object is present, both Ints are required, and no bounds check is applied.
			 */
			fun parse(reader : ResponseReader) : Dimensions {
				val __typename = reader.readString(fields[0])
				val width = reader.readInt(fields[1])
				val height = reader.readInt(fields[2])

				return Dimensions(
					__typename!!,
					width!!,
					height!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forInt("width", "width", null, false, null),
				ResponseField.forInt("height", "height", null, false, null)
			)
		}
	}

	/**
	 * Plain text variant holding one value string, read from the payload object when __typename is
	 * Text.
	 */
	class AsText(
		val typename : String,
		val value : String
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], value)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AsText) return false

			if (typename != other.typename) return false
			if (value != other.value) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + value.hashCode()
			return r2d2
		}

		override fun toString(): String = "AsText(__typename=" + typename + ", value=" + value + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AsTextMapper {
			/**
			 * An empty value string is accepted. Only a null value throws, at construction.
			 */
			fun parse(reader : ResponseReader) : AsText {
				val __typename = reader.readString(fields[0])
				val value = reader.readString(fields[1])

				return AsText(
					__typename!!,
					value!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("value", "value", null, false, null)
			)
		}
	}

	/**
	 * Author of a message: appId is required, userId is optional, and a Metadata2 object is
	 * required.
	 */
	class Author(
		val typename : String,
		val appId : String,
		val userId : String?,
		val metadata : Metadata2
	) {
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], appId)
			// userId may be null and is written as such, as the optional flag on entry 2 allows.
			writer.writeString(fields[2], userId)
			writer.writeObject(fields[3], metadata.marshaller())
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Author) return false

			if (typename != other.typename) return false
			if (appId != other.appId) return false
			if (userId != other.userId) return false
			if (metadata != other.metadata) return false

			return true
		}

		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + appId.hashCode()
			r2d2 = 31 * r2d2 + userId.hashCode()
			r2d2 = 31 * r2d2 + metadata.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"Author(__typename=" + typename + ", appId=" + appId + ", userId=" + userId + ", metadata=" + metadata + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object AuthorMapper {
			/**
			 * __typename and appId get !!, while userId passes through as read, so a message from
			 * an author without a userId still parses.
			 */
			fun parse(reader : ResponseReader) : Author {
				val __typename = reader.readString(fields[0])
				val appId = reader.readString(fields[1])
				val userId = reader.readString(fields[2])
				// metadata is read through a reader scoped to the nested object. The !! below
				// turns an absent metadata into an exception for the whole message.
				val metadata =
					(reader.readObject(fields[3]) {
						Metadata2.Metadata2Mapper.parse(it)
					})

				return Author(
					__typename!!,
					appId!!,
					userId,
					metadata!!
				)
			}
		}

		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("appId", "appId", null, false, null),
				ResponseField.forString("userId", "userId", null, true, null),
				ResponseField.forObject("metadata", "metadata", null, false, null)
			)
		}
	}

	/**
	 * Author metadata: instanceId and appId are required, while userId, firstName, lastName and
	 * profilePictureUrl are optional. It holds its own appId and userId beside Author's, and
	 * nothing here checks that the two agree.
	 */
	class Metadata2(
		val typename : String,
		val instanceId : String,
		val appId : String,
		val userId : String?,
		val firstName : String?,
		val lastName : String?,
		val profilePictureUrl : String?
	) {
		/**
		 * The four optional strings are written even when null, matching the true flags on entries
		 * 3 to 6.
		 */
		fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(fields[0], typename)
			writer.writeString(fields[1], instanceId)
			writer.writeString(fields[2], appId)
			writer.writeString(fields[3], userId)
			writer.writeString(fields[4], firstName)
			writer.writeString(fields[5], lastName)
			writer.writeString(fields[6], profilePictureUrl)
		}

		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Metadata2) return false

			if (typename != other.typename) return false
			if (instanceId != other.instanceId) return false
			if (appId != other.appId) return false
			if (userId != other.userId) return false
			if (firstName != other.firstName) return false
			if (lastName != other.lastName) return false
			if (profilePictureUrl != other.profilePictureUrl) return false

			return true
		}

		/**
		 * The four optional strings may be null and contribute 0 through Any?.hashCode.
		 */
		override fun hashCode(): Int {
			var r2d2 = typename.hashCode()
			r2d2 = 31 * r2d2 + instanceId.hashCode()
			r2d2 = 31 * r2d2 + appId.hashCode()
			r2d2 = 31 * r2d2 + userId.hashCode()
			r2d2 = 31 * r2d2 + firstName.hashCode()
			r2d2 = 31 * r2d2 + lastName.hashCode()
			r2d2 = 31 * r2d2 + profilePictureUrl.hashCode()
			return r2d2
		}

		override fun toString(): String =
			"Metadata(__typename=" + typename + ", instanceId=" + instanceId + ", appId=" + appId + ", userId=" + userId + ", firstName=" + firstName + ", lastName=" + lastName + ", profilePictureUrl=" + profilePictureUrl + ")"
		/**
		 * Generate an instance of this class from the JSON
		 */
		object Metadata2Mapper {
			/**
			 * Only the first three fields get !!. The four optional ones pass through as read, so
			 * missing names or a missing picture url leave nulls rather than failing.
			 */
			fun parse(reader : ResponseReader) : Metadata2 {
				val __typename = reader.readString(fields[0])
				val instanceId = reader.readString(fields[1])
				val appId = reader.readString(fields[2])
				val userId = reader.readString(fields[3])
				val firstName = reader.readString(fields[4])
				val lastName = reader.readString(fields[5])
				val profilePictureUrl = reader.readString(fields[6])

				return Metadata2(
					__typename!!,
					instanceId!!,
					appId!!,
					userId,
					firstName,
					lastName,
					profilePictureUrl
				)
			}
		}

		/**
		 * Entries 3 to 6 carry the true optional flag, which marks them nullable and matches the
		 * parser passing them through without !!.
		 */
		companion object {
			@JvmField
			val fields = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("instanceId", "instanceId", null, false, null),
				ResponseField.forString("appId", "appId", null, false, null),
				ResponseField.forString("userId", "userId", null, true, null),
				ResponseField.forString("firstName", "firstName", null, true, null),
				ResponseField.forString("lastName", "lastName", null, true, null),
				ResponseField.forString("profilePictureUrl", "profilePictureUrl", null, true, null)
			)
		}
	}
}
