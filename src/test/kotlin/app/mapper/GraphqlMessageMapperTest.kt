/*
 * Feeds backend answers, built by the message helper and the BUTTONS list, to each operation's own
 * parser, then maps the Data with GraphqlMessageMapper. The mapper gets a session stub whose
 * current user is user-1. Messages by that id map to Sender.CurrentUser, and all others to an
 * OtherUser built from the author metadata. Its caption store is the captions map, which lets
 * tests read the captions the mapper saves and preset the caption a button message looks up.
 * ADAPTERS, the Long scalar table, is shared with ConversationEventFactoryTest.
 */
package app.mapper

import app.conversation.mutation.MessagesQuery
import app.conversation2.ConversationEventFactory
import app.repository.SessionDataRepository
import chat.model.ActionItem.CallAction
import chat.model.ActionItem.DefaultAction
import chat.model.ActionItem.UrlAction
import chat.model.CarouselRatio
import chat.model.Credentials
import chat.model.Dimensions
import chat.model.FileDownloadState
import chat.model.FileType
import chat.model.Message
import chat.model.MessageStatus.DELIVERED
import chat.model.MessageStatus.READ
import chat.model.Sender
import chat.model.TemplateType
import chat.model.WidgetConfig
import chat.model.WidgetStatus
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.toJson
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import param.model.CustomType
import param.model.LongCustomTypeAdapter
import chat.model.Configuration
import storage.StringStore

/**
 * Server answers, shaped as the chat backend sends them, parsed by each operation's own parser and
 * mapped to the domain messages.
 */
class GraphqlMessageMapperTest {
    /**
     * Backs the mapper's StringStore, with button ids as keys and captions as values.
     */
    private val captions = HashMap<String, String>()
    private val mapper = GraphqlMessageMapper(
        object : SessionDataRepository {
            // Only this override returns data; the rest return null or do nothing.
            override fun currentUserId() = "user-1"
            override fun getSessionData(): Configuration? = null
            override fun saveSessionData(configuration: Configuration) = Unit
            override fun saveInstanceId(instanceId: String) = Unit
            override fun clearSession() = Unit
            override fun getAuthToken(): String? = null
            override fun getRefreshToken(): String? = null
            override fun getSessionId(): String? = null
            override fun saveAuthToken(authToken: String) = Unit
        },
        object : StringStore {
            override fun getString(key: String): String? = captions[key]
            override fun putString(key: String, value: String) { captions[key] = value }
        })
    private val factory = ConversationEventFactory()
    /**
     * Matches the author that message() builds with the default userId: agent-1, Ann Lee and the
     * profile picture URL.
     */
    private val agent = Sender.OtherUser("agent-1", "Ann", "Lee", "http://files/a.png")

    /**
     * Wraps the answer in the data envelope and parses it with the operation's own parser; the !!
     * fails the test if no Data comes back.
     */
    private fun <D : Operation.Data> parse(operation: Operation<D, D, *>, data: String): D =
        operation.parse(Buffer().writeUtf8("""{"data":$data}"""), ADAPTERS).data!!

    @Test
    fun messagesPageMapsEveryPayloadTypeInServerOrder() {
        // Fifteen messages, one per payload type, with times 1 to 15 so the order is easy to
        // follow.
        val edges = listOf(
            message("m1", 1, """{"__typename":"Text","value":"Hi"}""", status = "READ"),
            message("m2", 2, """{"__typename":"QuickButtonsTemplate","message":"Pick","buttons":[{"__typename":"QuickButton","caption":"Yes","buttonId":"q1"}]}"""),
            message("m3", 3, """{"__typename":"Button","buttonId":"q1"}""", userId = "user-1", status = "QUEUED"),
            message("m4", 4, """{"__typename":"UrlButtonTemplate","message":"Read","caption":"Open","url":"http://x"}""", status = "ARCHIVED"),
            message("m5", 5, """{"__typename":"CallButtonTemplate","message":"Ring","caption":"Call","phoneNumber":"123"}"""),
            message("m6", 6, """{"__typename":"PersistentButtonsTemplate","message":"Menu","buttons":$BUTTONS}"""),
            message("m7", 7, """{"__typename":"ImageTemplate","url":"http://i","dimensions":{"__typename":"Dimensions","width":4,"height":3},"buttons":$BUTTONS}"""),
            message("m8", 8, """{"__typename":"VideoTemplate","url":"http://v","buttons":$BUTTONS}"""),
            message("m9", 9, """{"__typename":"CarouselTemplate","ratio":"SQUARE","elements":[{"__typename":"CarouselElement","title":"T","subtitle":null,"imageUrl":"http://c","buttons":$BUTTONS}]}"""),
            message("m10", 10, """{"__typename":"File","fileId":"f1","url":"http://f","fileType":"PNG","dimensions":{"__typename":"Dimensions","width":2,"height":2}}"""),
            message("m11", 11, """{"__typename":"TypingOn","placeholder":true}"""),
            message("m12", 12, """{"__typename":"Announcement","text":"Closed","visibility":"LIVE_CHAT"}"""),
            message("m13", 13, """{"__typename":"LocationTemplate","message":"Where?"}"""),
            message("m14", 14, """{"__typename":"Location","latitude":1.5,"longitude":2.5}"""),
            message("m15", 15, """{"__typename":"AudioTemplate","url":"http://a"}"""),
        ).joinToString(",") { """{"__typename":"MessageEdge","node":$it}""" }
        val query = factory.newConversationOffsetEvent("c1", 0)
        // The last edge is null, and next becomes the page's nextOffset.
        val data = parse(query, """{"messages":{"__typename":"MessageConnection","next":1699,"edges":[$edges,null]}}""")

        // The three actions that BUTTONS maps to: a default, a URL and a call action.
        val actions = listOf(DefaultAction("Yes", "b1"), UrlAction(TemplateType.PersistentButtonsTemplate, "Site", "http://s"), CallAction("Call", "123"))
        // A URL action records the template it came from, so the same buttons under an image,
        // video or carousel differ only in that type.
        fun linked(type: TemplateType) = actions.map { if (it is UrlAction) it.copy(templateType = type) else it }
        // READ stays READ, while QUEUED, ARCHIVED and DELIVERED all become DELIVERED, and
        // LIVE_CHAT visibility maps to PERSISTENT. m9 is checked separately below, and m13 to m15
        // and the null edge have no entry, so the page leaves them out.
        val expected = listOf(
            Message.Text("m1", null, agent, 1, READ, false, "Hi"),
            Message.QuickButtonsTemplate("m2", null, agent, 2, DELIVERED, false, "Pick", listOf(DefaultAction("Yes", "q1"))),
            // the caption of a button message comes from the template that offered the button
            Message.Button("m3", null, Sender.CurrentUser, 3, DELIVERED, false, "Yes", "q1"),
            Message.UrlButtonTemplate("m4", null, agent, 4, DELIVERED, false, "Read", UrlAction(TemplateType.UrlButtonTemplate, "Open", "http://x")),
            Message.CallButtonTemplate("m5", null, agent, 5, DELIVERED, false, "Ring", CallAction("Call", "123")),
            Message.PersistentButtonsTemplate("m6", null, agent, 6, DELIVERED, false, "Menu", actions),
            Message.ImageTemplate("m7", null, agent, 7, DELIVERED, false, "http://i", Dimensions(4, 3), linked(TemplateType.ImageTemplate)),
            Message.VideoTemplate("m8", null, agent, 8, DELIVERED, false, "http://v", linked(TemplateType.VideoTemplate)),
            Message.File("m10", null, agent, 10, DELIVERED, false, null, "f1", "http://f", Dimensions(2, 2), FileType.PNG, null, FileDownloadState.TO_DOWNLOAD),
            Message.TypingOn("m11", agent, 11, DELIVERED),
            Message.Announcement("m12", null, agent, 12, DELIVERED, false, "Closed", Message.Announcement.Visibility.PERSISTENT),
        )
        val page = mapper.toMessagePage(data)
        // Index 8 holds m9, after m1 to m8; taking the carousel out leaves the rest to be compared
        // with expected in one go.
        val carousel = page.messages.removeAt(8) as Message.CarouselTemplate
        assertEquals(expected, page.messages)
        // The carousel is checked through its fields, and each element carries the message author
        // as well.
        assertEquals(listOf("m9", agent, 9L, CarouselRatio.SQUARE), carousel.run { listOf(messageId, author, timestampMillis, ratio) })
        assertEquals(listOf("T", null, "http://c", linked(TemplateType.CarouselTemplate), agent),
            carousel.elements.single().run { listOf(title, subtitle, imageUrl, buttons, author) })
        assertEquals(1699L, page.nextOffset)
        // Mapping a default action saves its caption under its button id, here b1 from BUTTONS.
        assertEquals("Yes", captions["b1"])

        // the marshallers write the data back as the server sent it
        assertEquals(data, parse(query, data.toJson("", ADAPTERS).substringAfter(":").dropLast(1)))
    }

    @Test
    fun sentAndPushedMessagesMapThroughTheirOperations() {
        // The time passes through unchanged as the timestamp, and userId user-1 makes the sender
        // CurrentUser.
        val text = message("m1", 1700000000000, """{"__typename":"Text","value":"Hello"}""", userId = "user-1")
        val expected = Message.Text("m1", null, Sender.CurrentUser, 1700000000000, DELIVERED, false, "Hello")
        assertEquals(expected, mapper.toTextMessage(parse(factory.newTextMessageEvent("c1", "Hello"), """{"sendText":$text}""")))
        // A message pushed through the subscription maps to the same result as the sent text.
        assertEquals(expected, mapper.toMessage(parse(factory.newMessageSubscription("c1"), """{"newMessage":$text}""")))
        // The referral answer holds the message as a fragment, and only its id is checked.
        assertEquals("m1", parse(factory.newReferralLinkEvent("c1", "START"), """{"sendReferral":$text}""").sendReferral.fragments.message.messageId)

        // Preset caption, since no template in this test offers b7; toButtonMessage reads it from
        // the store.
        captions["b7"] = "Next"
        val button = message("m2", 2, """{"__typename":"Button","buttonId":"b7"}""", userId = "user-1")
        assertEquals(Message.Button("m2", null, Sender.CurrentUser, 2, DELIVERED, false, "Next", "b7"),
            mapper.toButtonMessage(parse(factory.newButtonClickEvent("c1", "b7"), """{"sendButton":$button}""")))

        // With null dimensions the File message keeps null dimensions and starts in TO_DOWNLOAD.
        val file = message("m3", 3, """{"__typename":"File","fileId":"f9","url":"http://f9","fileType":"AAC","dimensions":null}""", userId = "user-1")
        assertEquals(Message.File("m3", null, Sender.CurrentUser, 3, DELIVERED, false, null, "f9", "http://f9", null, FileType.AAC, null, FileDownloadState.TO_DOWNLOAD),
            mapper.toFileMessage(parse(factory.newFileAttachmentEvent("c1", "f9"), """{"sendFile":$file}""")))
    }

    @Test
    fun signUpSignInAndWidgetConfig() {
        // Sign up answers with a user id and password, which map to Credentials.
        val signUp = parse(factory.newInstanceEvent("i1"), """{"signup":{"__typename":"SignUpResult","userId":"u1","password":"pw"}}""")
        assertEquals(Credentials("u1", "pw"), mapper.toUserCredentials(signUp))

        val signIn = factory.newPasswordAuthRequest("i1", "u1", "c1", "pw")
        assertEquals("tok", mapper.toSignInToken(parse(signIn,
            """{"signin":{"__typename":"SignInResult","result":{"__typename":"Token","token":"tok"},"errors":null}}""")))
        // A sign in answer with a null result and an error list throws IllegalStateException
        // instead of giving a token.
        assertThrows(IllegalStateException::class.java) {
            mapper.toSignInToken(parse(signIn, """{"signin":{"__typename":"SignInResult","result":null,"errors":["DENIED"]}}"""))
        }

        // Server statuses fold into two: ACTIVE and WIP are active, while OUT_OF_ORDER and RETIRED
        // are out of order.
        for ((status, expected) in listOf("ACTIVE" to WidgetStatus.ACTIVE, "WIP" to WidgetStatus.ACTIVE,
            "OUT_OF_ORDER" to WidgetStatus.OUT_OF_ORDER, "RETIRED" to WidgetStatus.OUT_OF_ORDER)) {
            val data = parse(factory.newEmptyEvent(), """{"widgetConfig":{"__typename":"WidgetConfig","status":"$status","whitelabel":true}}""")
            assertEquals(WidgetConfig(true, expected), mapper.toWidgetConfig(data))
        }
        // A null widgetConfig also throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) {
            mapper.toWidgetConfig(parse(factory.newEmptyEvent(), """{"widgetConfig":null}"""))
        }
    }

    /**
     * Builds a Message node in the backend's shape. userId appears both on the author and in its
     * metadata, and it decides whether the sender is CurrentUser; status defaults to DELIVERED.
     */
    private fun message(id: String, time: Long, payload: String, userId: String = "agent-1", status: String = "DELIVERED") =
        """{"__typename":"Message","id":"$id","time":$time,"author":{"__typename":"Author","appId":"app","userId":"$userId",""" +
            """"metadata":{"__typename":"AuthorMetadata","instanceId":"i1","appId":"app","userId":"$userId","firstName":"Ann",""" +
            """"lastName":"Lee","profilePictureUrl":"http://files/a.png"}},"payload":$payload,"status":"$status"}"""

    companion object {
        /** As the client registers them. */
        val ADAPTERS = ScalarTypeAdapters(mapOf(CustomType.LONG to LongCustomTypeAdapter))

        /**
         * One button of each kind: default b1 captioned Yes, a URL button captioned Site, and a
         * call button to 123. The page test expects them as the actions list.
         */
        const val BUTTONS = """[{"__typename":"ActionButtonDefault","caption":"Yes","buttonId":"b1"},""" +
            """{"__typename":"ActionButtonUrl","caption":"Site","url":"http://s"},{"__typename":"ActionButtonCall","caption":"Call","phoneNumber":"123"}]"""
    }
}
