/*
 * Drives the plug-in through the same path Dart uses. Each call is encoded with JSONMethodCodec
 * and sent through a DartMessenger on the plug-in's channel, and the reply envelope is decoded
 * back to a value or a FlutterException. Before every test the chat server starts, the plug-in is
 * attached to an engine binding and an activity, and configuration points the SDK at the server.
 * Results are checked in SdkFacade.dependencies or in the conversation state the server records,
 * fetched over HTTP. Replies can be late, so call pumps the main looper until one arrives.
 */
package priledex.flutter

import ai.priledex_flutter_sdk.ChatActivity
import android.app.Activity
import android.app.Application
import android.os.Looper
import chat.model.ConsultantNameMode
import chat.model.SdkError
import chat.theme.SdkFacade
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.chatserver.ChatServer

/**
 * Each method of the plug-in, sent as Dart sends it through the engine's messenger on the plug-in's channel.
 */
@RunWith(RobolectricTestRunner::class)
class PriledexFlutterPluginTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own server, messenger, plug-in
     * and activity.
     */
    private val server = ChatServer()
    private val messenger = DartMessenger()
    private val plugin = PriledexFlutterPlugin()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun setUp() {
        server.start()
        // Attaching to the engine connects the plug-in to the messenger, so it must come before
        // any call.
        plugin.onAttachedToEngine(FlutterPluginBinding(RuntimeEnvironment.getApplication() as Application, messenger))
        plugin.onAttachedToActivity(ActivityPluginBinding { activity })
        // Configuration uses this test's server URL, and the networked tests depend on it having
        // succeeded.
        assertEquals(true, call("configuration", mapOf("instanceId" to "instance-1", "chatHost" to server.baseUrl,
            "conversationInitReferral" to "welcome")))
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun configurationColorsLocalizationAndLayoutAreStored() {
        val graph = SdkFacade.dependencies
        // Configuration must have stored session data, hence the non-null assertion.
        val session = graph.sessionDataRepository.getSessionData()!!
        assertEquals(listOf("instance-1", server.baseUrl, "welcome"), listOf(session.instanceId, session.chatHost, session.conversationInitReferral))

        assertEquals(true, call("colors", mapOf("backgroundColor" to "#112233",
            "sendTextButtonColor" to """{"type":"solid","color":"#FF0000"}""")))
        // Six hex digits give an opaque colour, so #112233 is read as 0xFF112233.
        assertEquals(0xFF112233.toInt(), graph.colorsProvider.colors().backgroundColor)
        assertEquals(true, call("localization", mapOf("newMessageHint" to "Write here")))
        assertEquals("Write here", graph.stringsProvider.strings().newMessageHint)
        assertEquals(true, call("setLayoutConfiguration", mapOf("consultantNameMode" to "firstName", "showConsultantAvatar" to false)))
        assertEquals(ConsultantNameMode.FIRST_NAME, graph.getLayoutConfigurationUseCase.layoutConfig.consultantNameMode)
        // A colour the SDK can't parse throws inside the handler: the channel answers with an error.
        assertEquals("error", (call("colors", mapOf("backgroundColor" to "#12345")) as FlutterException).code)
    }

    @Test
    fun networkedCallsReachTheServerAndAnswerWhenTheSdkDoes() {
        assertEquals(true, call("setContext", mapOf("contextId" to "context-1")))
        // extraParams is JSON text, and the server state below shows its plan key stored as a
        // custom parameter name.
        assertEquals(true, call("metadata", mapOf("firstName" to "Ann", "extraParams" to """{"plan":"pro"}""")))
        assertEquals(true, call("enableNotifications", mapOf("fcmToken" to "fcm-1")))
        val conversation = SdkFacade.dependencies.sessionDataRepository.getSessionId()!!
        // The server's recorded conversation state shows what the SDK actually sent.
        var state = state(conversation)
        assertEquals("context-1", state.getString("contextId"))
        assertEquals("plan", state.getJSONObject("metadata").getJSONArray("customParams").getJSONObject(0).getString("name"))
        assertEquals("fcm-1", state.getString("pushToken"))
        assertEquals(true, call("disableNotifications"))
        // The state is fetched again because the earlier JSONObject is a snapshot.
        assertEquals(false, state(conversation).getBoolean("notificationsEnabled"))

        assertEquals(true, call("clearAnonymousSession", mapOf("instanceId" to "instance-1")))
        assertTrue(SdkFacade.dependencies.sessionDataRepository.currentUserId() == null)
        // Without the required argument the handler throws before the SDK is called.
        assertEquals("error", (call("clearAnonymousSession") as FlutterException).code)
    }

    @Test
    fun initErrorIsAnsweredWithTheSdkErrorOnce() {
        var replies = 0
        var reply: Any? = null
        send("initError") { replies++; reply = it }
        // The looper is idled first, so zero replies shows that the handler holds its result until
        // an SDK error arrives.
        idle()
        assertEquals(0, replies)
        SdkFacade.onSdkError(SdkError.OUT_OF_ORDER)
        SdkFacade.onSdkError(SdkError.OUT_OF_ORDER)
        val error = reply as FlutterException
        // Two errors still give a single reply, and its error code is onInitializationError.
        assertEquals(listOf(1, "onInitializationError", ""), listOf(replies, error.code, error.details))
    }

    @Test
    fun showChatStartsTheChatActivityWhileAnActivityIsAttached() {
        assertEquals(true, call("showChat"))
        // The started intent is recorded on the shadow of the attached activity.
        assertEquals(ChatActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        plugin.onDetachedFromActivity()
        // With no activity attached, the call answers with an error whose code is onShowChat.
        assertEquals("onShowChat", (call("showChat") as FlutterException).code)
    }

    @Test
    fun otherMethodsAreNotImplemented() {
        // logout gets a null reply, the same as a method the handler does not implement.
        assertNull(call("logout"))
        plugin.onDetachedFromEngine(FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger))
        assertNull(call("showChat"))
    }

    /**
     * An error envelope makes decodeEnvelope throw a FlutterException, which is handed to onReply
     * as the value; a null envelope passes null.
     */
    private fun send(method: String, arguments: Map<String, Any?>? = null, onReply: (Any?) -> Unit) =
        messenger.send("priledex_flutter_sdk", JSONMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, arguments))) { envelope ->
            onReply(envelope?.let { runCatching { JSONMethodCodec.INSTANCE.decodeEnvelope(it) }.getOrElse { e -> e } })
        }

    /** The reply's value, the FlutterException of an error reply, or null where nothing answered. */
    private fun call(method: String, arguments: Map<String, Any?>? = null): Any? {
        var replied = false
        var reply: Any? = null
        send(method, arguments) { replied = true; reply = it }
        // Networked calls answer only after a server round trip. The loop therefore keeps pumping
        // the main looper every 5 ms until the callback fires, and fails after ten seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (!replied) {
            assertTrue("no reply to $method", System.currentTimeMillis() < deadline)
            idle()
            Thread.sleep(5)
        }
        return reply
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads the server's recorded state for a conversation; use closes the response once its body
     * is parsed.
     */
    private fun state(conversationId: String) = OkHttpClient().newCall(
        Request.Builder().url("${server.baseUrl}/agent/conversations/$conversationId").build()
    ).execute().use { JSONObject(it.body!!.string()) }
}
