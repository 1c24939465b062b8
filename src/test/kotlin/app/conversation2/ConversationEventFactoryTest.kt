/*
 * Builds operations with ConversationEventFactory and checks each from three sides: the JSON
 * request body it sends, the operation id derived from its query document, and how it parses
 * backend answers into its Data. Request bodies are serialized with the ADAPTERS scalar table
 * shared with GraphqlMessageMapperTest, so Long variables go through the same adapter the client
 * registers. The bodies are then read back as Gson objects for comparison.
 */
package app.conversation2

import app.mapper.GraphqlMessageMapperTest.Companion.ADAPTERS
import chat.model.ConversationMetadata
import com.apollographql.apollo.api.Operation
import com.google.gson.JsonParser
import java.security.MessageDigest
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import param.model.ErrorCode

/**
 * The operations as ConversationEventFactory builds them: the request bodies they send and the
 * answers of the chat backend they parse.
 */
class ConversationEventFactoryTest {
    private val factory = ConversationEventFactory()

    /**
     * Serializes the request body to UTF-8 JSON and parses it back, so operationName, query and
     * variables can be read by key.
     */
    private fun body(operation: Operation<*, *, *>) = JsonParser.parseString(operation.composeRequestBody(ADAPTERS).utf8()).asJsonObject

    @Test
    fun requestBodiesCarryTheVariablesTheFactorySets() {
        // The push token event is the enableNotifications mutation, and its query text is compared
        // whole, so any change to the document's spacing or selection fails here.
        val pushToken = body(factory.newPushTokenEvent("c1", "fcm-1"))
        assertEquals("enableNotifications", pushToken["operationName"].asString)
        assertEquals("mutation enableNotifications(\$conversationId: String!, \$fcmToken: String!) { enableNotifications(" +
            "conversationId: \$conversationId, fcmToken: \$fcmToken) { __typename errors } }", pushToken["query"].asString)

        // Each variables object is compared as Gson's compact string, so key order counts as well
        // as values.
        val variables = listOf(
            pushToken,
            body(factory.newConversationOffsetEvent("c1", 1700000000000)),
            body(factory.newJwtAuthRequest("i1", "u1", "c1", "jwt")),
            body(factory.newPasswordAuthRequest("i1", "u1", "c1", "pw")),
            body(factory.metadata("c1",
                ConversationMetadata("Ann", null, null, "en", null, null, null, mapOf("plan" to "pro")))),
            body(factory.newConversationTimestampEvent("c1", 42)),
            body(factory.addFlag("c1")),
            body(factory.newButtonClickEvent("c1", "b1")),
            body(factory.updateMessagePreview("c1", "typing…")),
        ).map { it["variables"].toString() }
        // Some values come from the factory, not the caller. The offset query adds entriesPerPage
        // 30, and the auth requests add appId and an authType of JWT or CREDENTIALS, with the
        // secret under authToken or password. addFlag sends tabActivity true, and the metadata
        // customParams map becomes a list of name and value pairs.
        assertEquals(listOf(
            """{"conversationId":"c1","fcmToken":"fcm-1"}""",
            """{"conversationId":"c1","offset":1700000000000,"entriesPerPage":30}""",
            """{"appId":"YOUR_APP_ID","instanceId":"i1","authorId":"u1","authType":"JWT","authToken":"jwt"}""",
            """{"appId":"YOUR_APP_ID","instanceId":"i1","authorId":"u1","authType":"CREDENTIALS","password":"pw"}""",
            // null metadata fields are left out, not sent as null
            """{"conversationId":"c1","firstName":"Ann","locale":"en","customParams":[{"name":"plan","value":"pro"}]}""",
            """{"time":42,"conversationId":"c1"}""",
            """{"conversationId":"c1","tabActivity":true}""",
            """{"conversationId":"c1","buttonId":"b1"}""",
            """{"conversationId":"c1","previewText":"typing…"}""",
        ), variables)
    }

    @Test
    fun operationIdsAreTheHashesOfTheDocumentsSent() {
        // digest() resets the instance after each call, so one instance hashes every operation in
        // turn.
        val sha256 = MessageDigest.getInstance("SHA-256")
        for (operation in allOperations()) {
            // The id is the lowercase hex of the 32 byte SHA-256 of the query document, two digits
            // per byte, 64 characters in all.
            val id = sha256.digest(operation.queryDocument().toByteArray()).joinToString("") { "%02x".format(it) }
            // The operation name is the failure message, so a mismatch names the operation.
            assertEquals(operation.name().name(), id, operation.operationId())
        }
    }

    @Test
    fun answersWithoutMessagesParse() {
        // Wraps the answer in the data envelope and returns Data without !!, so assertNotNull
        // below reports a missing one by operation name.
        fun data(operation: Operation<*, *, *>, answer: String) =
            operation.parse(Buffer().writeUtf8("""{"data":$answer}"""), ADAPTERS).data

        // An error string that the ErrorCode enum doesn't know parses to UNKNOWN__ rather than
        // failing.
        assertEquals(listOf(ErrorCode.UNKNOWN__), data(factory.addFlag("c1"),
            """{"active":{"__typename":"ActiveResult","errors":["NOT_FOUND"]}}""").let { (it as app.conversation.mutation.ActiveMutation.Data).active.errors })
        // Some answers are result objects with a null errors list, and others are a bare string
        // field.
        for ((operation, answer) in listOf(
            factory.removeFlag("c1") to """{"inactive":{"__typename":"InactiveResult","errors":null}}""",
            factory.metadata("c1", ConversationMetadata(null, null, null, null, null, null, null, null)) to
                """{"metadata":{"__typename":"MetadataResult","errors":null}}""",
            factory.disableNotifications("c1") to """{"disableNotifications":{"__typename":"DisableNotificationsResult","errors":null}}""",
            factory.newPushTokenEvent("c1", "fcm-1") to """{"enableNotifications":{"__typename":"EnableNotificationsResult","errors":null}}""",
            factory.newContextEvent("c1", "ctx") to """{"context":"c1"}""",
            factory.newConversationTimestampEvent("c1", 1) to """{"delivered":"c1"}""",
            factory.newConversationHistoryEvent("c1", 1) to """{"read":"c1"}""",
            factory.updateMessagePreview("c1", "x") to """{"updateMessagePreview":"c1"}""",
        )) {
            assertNotNull(operation.name().name(), data(operation, answer))
        }
    }

    /**
     * One instance of each operation whose id is hashed, covering queries, mutations and the
     * message subscription.
     */
    private fun allOperations(): List<Operation<*, *, *>> = listOf(
        factory.newJwtAuthRequest("i1", "u1", "c1", "jwt"),
        factory.metadata("c1", ConversationMetadata(null, null, null, null, null, null, null, null)),
        factory.newMessageSubscription("c1"),
        factory.newFileAttachmentEvent("c1", "f1"),
        factory.newConversationOffsetEvent("c1", 0),
        factory.newTextMessageEvent("c1", "t"),
        factory.newContextEvent("c1", "ctx"),
        factory.newEmptyEvent(),
        factory.addFlag("c1"),
        factory.removeFlag("c1"),
        factory.newConversationTimestampEvent("c1", 1),
        factory.newButtonClickEvent("c1", "b1"),
        factory.newPushTokenEvent("c1", "fcm-1"),
        factory.disableNotifications("c1"),
        factory.updateMessagePreview("c1", "x"),
        factory.newConversationHistoryEvent("c1", 1),
        factory.newInstanceEvent("i1"),
        factory.newReferralLinkEvent("c1", "r1"),
    )
}
