/*
 * Drives each job of the SDK facade against a chat server started on loopback for every test:
 * initialization, configuration, login, appearance settings, credentials, uploads, messages,
 * context, metadata and notifications. Every test starts from a freshly initialized graph, because
 * setUp resets the private initialized flag by reflection. Callback-style calls are awaited by
 * idling the main looper until a listener fires. The server's state is then read back over plain
 * HTTP as JSON to check what the facade sent.
 */
package chat.theme

import android.app.Application
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.CreationExtras
import app.chat.ChatViewModelInitializer
import app.chat.ReconnectCoroutine
import app.chat.view.ColorType
import chat.model.ConsultantNameMode as LayoutNameMode
import chat.model.FileType
import chat.model.MediaKind
import chat.model.Message
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.brimeza.AccessTokenQueryInterceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.chatserver.ChatServer

/**
 * Each job of the facade, run through SdkFacade against the chat server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner::class)
class SdkFacadeTest {
    private val server = ChatServer()
    /**
     * A getter, since the Robolectric application is created anew for each test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val http = OkHttpClient()

    @Before
    fun setUp() {
        server.start()
        // Clearing the flag first lets initialize build a new graph rather than keep the previous
        // test's one.
        restart()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun initializeBuildsTheGraphOnceAndCallsBeforeItThrow() {
        forget()
        // With the flag cleared, setContext throws, and its message must mention "not
        // initialized".
        val error = assertThrows(Exception::class.java) { SdkFacade.setContext("context-1") }
        assertTrue(error.message!!.contains("not initialized"))
        SdkFacade.initialize(app)
        val graph = SdkFacade.dependencies
        SdkFacade.initialize(app)
        // A repeated initialize keeps the same dependency graph instance.
        assertSame(graph, SdkFacade.dependencies)
    }

    @Test
    fun configurationIsStoredAndTheClientsUseItsHost() {
        configure()
        assertEquals(server.baseUrl, SdkFacade.dependencies.sessionDataRepository.getSessionData()!!.chatHost)
        signIn()
        assertSuccess { e, s -> SdkFacade.setContext("on-first", e, s) }
        val other = ChatServer().apply { start() }
        try {
            configure("instance-2", other.baseUrl)
            signIn()
            assertSuccess { e, s -> SdkFacade.setContext("on-second", e, s) }
            // After reconfiguring, the sign-in and the context reach the second server, while the
            // first still holds only the one conversation from the first sign-in.
            assertEquals("on-second", state(sessionId(), other).getString("contextId"))
            assertEquals(1, conversationCount(server))
        } finally {
            other.shutdown()
        }
    }

    @Test
    fun loginSwitchesTheInstanceAndClearingTheAnonymousSessionSignsUpAnew() {
        configure("instance-1")
        val login = Outcome()
        SdkFacade.login("instance-2", { login.error = it }, { login.success = true })
        // This is checked straight after the call with no looper idling, so login must report its
        // outcome before returning.
        assertTrue(login.success)
        val first = signedInState()
        assertEquals("instance-2", first.getString("instanceId"))
        val cleared = Outcome()
        SdkFacade.clearAnonymousSession("instance-2", { cleared.error = it }, { cleared.success = true })
        assertTrue(cleared.success)
        // Clearing the anonymous session makes the next sign-in sign up again, under a different
        // user id.
        assertNotEquals(first.getString("userId"), signedInState().getString("userId"))
    }

    @Test
    fun stringsColorsAndLayoutAreReadBackOverTheResourceDefaults() {
        val graph = SdkFacade.dependencies
        // Before setStrings is called, the hint comes from the app's string resource.
        assertEquals(app.getString(R.string.text_input_hint), graph.stringsProvider.strings().newMessageHint)
        SdkFacade.setStrings(PriledexStringsDsl.create { newMessageHint = "Write here" })
        SdkFacade.setColors(PriledexWidgetConfigurationDsl.create {
            backgroundColor = 0xFF112233.toInt()
            sentMessageBackgroundColor = Background.Gradient(1, 2)
        })
        SdkFacade.setLayoutConfiguration(PriledexLayoutConfigurationDsl.create {
            consultantNameMode = ConsultantNameMode.FIRST_NAME
        })
        val strings = graph.stringsProvider.strings()
        assertEquals("Write here", strings.newMessageHint)
        // Fields left unset in the DSL keep their resource defaults.
        assertEquals(app.getString(R.string.message_delivery_read), strings.messageStatusRead)
        val colors = graph.colorsProvider.colors()
        assertEquals(0xFF112233.toInt(), colors.backgroundColor)
        // A gradient background maps to GradientColorType with the same two colors.
        assertEquals(ColorType.GradientColorType(1, 2), colors.sentMessageBackgroundColor)
        assertEquals(ContextCompat.getColor(app, R.color.text), colors.messageStatusSendingErrorColor)
        val layout = graph.getLayoutConfigurationUseCase.layoutConfig
        assertEquals(LayoutNameMode.FIRST_NAME, layout.consultantNameMode)
        // The avatar flag is not set above, so it keeps its default of true.
        assertTrue(layout.showConsultantAvatar)
    }

    @Test
    fun anonymousCredentialsOutliveARestartAndTheTokenReachesHttpUploadAndWebSocket() {
        configure()
        val userId = signedInState().getString("userId")
        restart()
        configure()
        // The anonymous user id survives a restart and reconfiguration, so the credentials are
        // kept outside the rebuilt in-memory graph.
        assertEquals(userId, signedInState().getString("userId"))

        val repository = SdkFacade.dependencies.conversationRepository
        val file = File.createTempFile("report", ".pdf", app.cacheDir).apply { writeText("%PDF-1.4") }
        val sent = runBlocking { repository.uploadFile(MediaKind.APPLICATION_PDF, file, sessionId(), "instance-1", "report.pdf") }
        // A .pdf upload sent as APPLICATION_PDF comes back as a File message of type PDF.
        assertEquals(FileType.PDF, (sent as Message.File).fileType)

        // The text posted on the server must arrive through the conversation observation.
        assertEquals("hello", firstText(repository.observeConversation(sessionId()), "hello").text)
    }

    @Test
    fun theAccessTokenJoinsAQueryTheUrlAlreadyHas() {
        configure()
        signIn()
        val files = MockWebServer().apply { enqueue(MockResponse()) }
        try {
            val client = OkHttpClient.Builder().addInterceptor(AccessTokenQueryInterceptor(SdkFacade.dependencies.authSessionManager)).build()
            client.newCall(Request.Builder().url(files.url("/files/f1?size=small")).build()).execute().close()
            // The token, here the session id, is appended with & after the existing size query
            // rather than replacing it.
            assertEquals("/files/f1?size=small&accessToken=${sessionId()}", files.takeRequest().path)
        } finally {
            files.shutdown()
        }
    }

    @Test
    fun newMessagesAskedForBeforeSignInArriveWhenAskedForAgainAfterIt() {
        configure()
        val subscribe = SdkFacade.dependencies.chatProcessor.subscribeToNewMessagesUseCase
        // Subscribing before sign-in throws; a fresh subscription after sign-in receives messages.
        assertThrows(Exception::class.java) { subscribe() }
        signIn()
        assertEquals("late", firstText(subscribe(), "late").text)
    }

    @Test
    fun unauthorizedSignInDropsTheStoredCredentials() {
        configure()
        signIn()
        assertTrue(SdkFacade.dependencies.sessionDataRepository.currentUserId() != null)
        // A server that never saw these credentials answers the sign-in with 401.
        val other = ChatServer().apply { start() }
        try {
            configure(host = other.baseUrl)
            // The second server answers the sign-in with 401, so signIn throws and the stored user
            // id is dropped.
            assertThrows(Exception::class.java) { signIn() }
            assertNull(SdkFacade.dependencies.sessionDataRepository.currentUserId())
            // With no stored user, the next sign-in signs up anew on the second server and
            // succeeds.
            signIn()
        } finally {
            other.shutdown()
        }
    }

    @Test
    fun jwtSignsInWithItsToken() {
        configure(auth = AuthenticationType.JwtToken("user-7", "conversation-7", "jwt-token"))
        // The user id from the JWT configuration becomes the signed-in user id on the server.
        assertEquals("user-7", signedInState().getString("userId"))
    }

    @Test
    fun contextMetadataAndNotificationsReachTheSignedInConversationOnTheMainThread() {
        configure()
        signIn()
        assertSuccess { e, s -> SdkFacade.setContext("context-1", e, s) }
        val metadata = PriledexMetadataDsl.create {
            firstName = "Ann"
            extraParams = mapOf("plan" to "pro", "seats" to 3.0)
        }
        assertSuccess { e, s -> SdkFacade.sendMetadata(metadata, e, s) }
        assertSuccess { e, s -> SdkFacade.enableNotifications("fcm-1", e, s) }
        val state = state(sessionId())
        assertEquals("context-1", state.getString("contextId"))
        assertEquals("Ann", state.getJSONObject("metadata").getString("firstName"))
        val params = state.getJSONObject("metadata").getJSONArray("customParams")
        // Extra parameters reach the server as name and value pairs with string values, so the
        // Double 3.0 becomes "3.0".
        assertEquals(mapOf("plan" to "pro", "seats" to "3.0"), (0 until params.length()).associate {
            params.getJSONObject(it).let { p -> p.getString("name") to p.getString("value") }
        })
        assertEquals("fcm-1", state.getString("pushToken"))
        assertSuccess { e, s -> SdkFacade.disableNotifications(e, s) }
        // Disabling notifications leaves the server's notificationsEnabled flag false.
        assertEquals(false, state(sessionId()).getBoolean("notificationsEnabled"))
    }

    @Test
    fun callsWithoutConfigurationReportUnknown() {
        val login = Outcome()
        SdkFacade.login("instance-1", { login.error = it }, { login.success = true })
        // Without a configuration both calls report UNKNOWN. Login does so before returning, and
        // setContext does so on the main thread.
        assertEquals(ErrorCode.UNKNOWN, login.error)
        val outcome = await { e, s -> SdkFacade.setContext("context-1", e, s) }
        assertEquals(ErrorCode.UNKNOWN, outcome.error)
        assertTrue(outcome.onMain)
    }

    @Test
    fun outOfOrderWidgetReachesTheInitErrorListener() {
        val reported = mutableListOf<ErrorCode>()
        SdkFacade.reportInitError { reported += it }
        configure()
        // The server is told to answer the widget request with status OUT_OF_ORDER.
        post("/agent/instances/instance-1/widget", """{"status":"OUT_OF_ORDER"}""")
        // The chat screen's start: it reads the widget config and reports what it says.
        val viewModel = ChatViewModelInitializer(CreationExtras.Empty)
        runBlocking { ReconnectCoroutine(viewModel, showRestored = false).invoke(this) }
        // The listener registered through reportInitError receives exactly one OUT_OF_ORDER.
        assertEquals(listOf(ErrorCode.OUT_OF_ORDER), reported)
    }

    /** The SDK as a new process would see it: not initialized. */
    private fun forget() {
        // Reads the static AtomicBoolean through reflection, passing null to get because there is
        // no instance, and clears it. If the named field does not exist, this throws.
        SdkFacade::class.java.getDeclaredField("initialized").apply { isAccessible = true }
            .let { (it.get(null) as AtomicBoolean).set(false) }
    }

    private fun restart() {
        forget()
        SdkFacade.initialize(app)
    }

    /**
     * Stores the instance, host and authentication type through the configuration DSL. The
     * defaults point at this test's server with anonymous sign-in.
     */
    private fun configure(
        instanceId: String = "instance-1",
        host: String = server.baseUrl,
        auth: AuthenticationType = AuthenticationType.Anonymous,
    ) = SdkFacade.setConfiguration(PriledexConfigurationDsl.create {
        this.instanceId = instanceId
        chatHost = host
        authenticationType = auth
    })

    // The chat screen's first request, the widget config, signs in on the way.
    private fun signIn() = runBlocking { SdkFacade.dependencies.getWidgetConfigUseCase.getConfig() }

    /**
     * Throws a NullPointerException when no session exists yet.
     */
    private fun sessionId() = SdkFacade.dependencies.sessionDataRepository.getSessionId()!!

    /** Signs in and records the session's conversation on the server, whose state is returned. */
    private fun signedInState(): JSONObject {
        signIn()
        assertSuccess { e, s -> SdkFacade.setContext("context-0", e, s) }
        return state(sessionId())
    }

    /** The first Text that [messages] hands over; one is posted until the subscription, once up, does. */
    private fun firstText(messages: Flow<*>, value: String) = runBlocking(Dispatchers.IO) {
        // Ten seconds in all; past that, withTimeout cancels and the test fails.
        withTimeout(10_000) {
            // Collection starts asynchronously, and a message posted before it is live may be
            // missed. The loop below therefore keeps posting every 200 ms until the first Text
            // arrives.
            val first = async { messages.first { it is Message.Text } }
            while (!first.isCompleted) {
                // post blocks on HTTP, but the coroutines run on IO threads, so it does not hold
                // up the collector.
                post("/agent/conversations/${sessionId()}/messages", """{"payload":{"__typename":"Text","value":"$value"}}""")
                delay(200)
            }
            first.await() as Message.Text
        }
    }

    /**
     * Holds what a listener reported: the error code, success, and whether the last callback ran
     * on the main thread.
     */
    private class Outcome {
        var error: ErrorCode? = null
        var success = false
        var onMain = false
    }

    private fun await(call: (ErrorListener, SuccessListener) -> Unit): Outcome {
        val outcome = Outcome()
        // True only when the callback runs on the main looper's thread.
        val onMain = { Looper.myLooper() == Looper.getMainLooper() }
        call({ outcome.error = it; outcome.onMain = onMain() }, { outcome.success = true; outcome.onMain = onMain() })
        // Polls every 5 ms for up to ten seconds until either listener fires; past the deadline,
        // the assertion fails with "no answer".
        val deadline = System.currentTimeMillis() + 10_000
        while (!outcome.success && outcome.error == null) {
            assertTrue("no answer", System.currentTimeMillis() < deadline)
            // Runs callbacks posted to the main looper, which Robolectric's paused looper would
            // otherwise hold back.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return outcome
    }

    private fun assertSuccess(call: (ErrorListener, SuccessListener) -> Unit) {
        val outcome = await(call)
        // Fails and shows the error code when an error arrived instead of success.
        assertTrue("error ${outcome.error}", outcome.success)
        assertTrue(outcome.onMain)
    }

    /**
     * Returns the server's recorded state for one conversation, from this test's server unless
     * another is given.
     */
    private fun state(conversationId: String, on: ChatServer = server) =
        JSONObject(get("${on.baseUrl}/agent/conversations/$conversationId"))

    private fun conversationCount(on: ChatServer) =
        JSONObject(get("${on.baseUrl}/agent/conversations")).getJSONArray("conversations").length()

    /**
     * use closes the response after the body is read; a missing body throws.
     */
    private fun get(url: String) = http.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }

    private fun post(path: String, json: String) =
        http.newCall(Request.Builder().url(server.baseUrl + path).post(json.toRequestBody("application/json".toMediaType())).build())
            .execute().close()
}
