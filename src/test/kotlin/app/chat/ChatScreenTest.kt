package app.chat

import ai.priledex.ui.view.MessageDeliveryStatusView
import ai.priledex.ui.view.TextRoundedFrameLayout
import ai.priledex_flutter_sdk.ChatActivity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.ChatItem
import app.video.ui.MessageItemViewHolder
import app.video.ui.ProgressItemViewHolder
import app.video.ui.TextMessageItemViewHolder
import chat.theme.AuthenticationType
import chat.theme.ConsultantNameMode
import chat.theme.PriledexConfigurationDsl
import chat.theme.PriledexLayoutConfigurationDsl
import chat.theme.PriledexStringsDsl
import chat.theme.PriledexWidgetConfigurationDsl
import chat.theme.R
import chat.theme.SdkFacade
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.chatserver.ChatServer

/**
 * The chat screen's jobs, run through ChatActivity against the chat server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    private val server = ChatServer()
    private val http = OkHttpClient()
    private lateinit var screen: ActivityController<ChatActivity>
    private val activity get() = screen.get()

    @Before
    fun setUp() {
        server.start()
        // A fresh SDK, as a new process would start it.
        SdkFacade::class.java.getDeclaredField("initialized").apply { isAccessible = true }
            .let { (it.get(null) as AtomicBoolean).set(false) }
        SdkFacade.initialize(RuntimeEnvironment.getApplication())
        SdkFacade.setConfiguration(PriledexConfigurationDsl.create {
            instanceId = "instance-1"
            chatHost = server.baseUrl
            authenticationType = AuthenticationType.Anonymous
        })
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun openingSignsInSendsTheReferralShowsTheFirstPageAndTheLogoAsTheWidgetSays() {
        // While the server holds the widget config back, the loading view shows.
        synchronized(serverLock()) {
            open()
            assertEquals(View.VISIBLE, view<View>(R.id.quickReplyProgressBar).visibility)
        }
        waitFor("referral") { state().getJSONArray("referrals").takeIf { it.length() == 1 } }
        waitFor("loading done") { view<View>(R.id.quickReplyProgressBar).takeIf { it.visibility == View.GONE } }
        assertEquals("START", state().getJSONArray("referrals").getJSONObject(0).getString("referralId"))
        waitUntilSubscribed()
        assertEquals(View.VISIBLE, view<View>(R.id.priledexLogoBottom).visibility)
        screen.pause().stop().destroy()

        repeat(31) { agent("""{"__typename":"Text","value":"m$it"}""") }
        post("/agent/instances/instance-1/widget", """{"whitelabel":true}""")
        open()
        val shown = mutableListOf<List<ChatItem>>()
        adapter().registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { shown += adapter().currentList }
        })
        val page = waitFor("first page") { shown.firstOrNull() }
        // 30 to a page: the oldest message waits behind the loading row on top.
        assertTrue(page.first() is ChatItem.LoadingItem)
        assertTrue(page.any { it is ChatItem.Message.TextMessage && it.text == "m30" })
        assertFalse(page.any { it is ChatItem.Message.TextMessage && it.text == "m0" })
        // On top, the loading row shows while the server holds the older page back.
        synchronized(serverLock()) {
            list().scrollToPosition(0)
            waitFor("loading row") { list().findViewHolderForAdapterPosition(0) as? ProgressItemViewHolder }
        }
        assertEquals(View.GONE, view<View>(R.id.priledexLogoBottom).visibility)
    }

    @Test
    fun sentTextShowsThenItsDeliveredAndReadStatus() {
        open()
        waitUntilSubscribed()
        view<EditText>(R.id.editText).setText("hello")
        view<View>(R.id.sendTextButton).performClick()
        waitFor("delivered") { status("hello")?.takeIf { it.find<View>(R.id.deliveredContainer).isShown } }
        assertEquals("Delivered", status("hello")!!.find<TextView>(R.id.deliveredText).text.toString())
        post("/agent/conversations/${conversationId()}/read", "{}")
        waitFor("read") { status("hello")?.takeIf { it.find<View>(R.id.readContainer).isShown } }
    }

    @Test
    fun agentMessagesOfEveryKindRenderAsTheirRows() {
        open()
        waitUntilSubscribed()
        val buttons = """[{"__typename":"ActionButtonUrl","caption":"Open","url":"http://x"}]"""
        val file = upload("photo.png")
        listOf(
            """{"__typename":"Text","value":"hi"}""" to "TextMessageItemViewHolder",
            """{"__typename":"QuickButtonsTemplate","message":"Pick","buttons":[{"caption":"Yes","buttonId":"q1"}]}""" to "MessageViewHolder",
            """{"__typename":"Button","buttonId":"q1"}""" to "RetryMessageViewHolder",
            """{"__typename":"PersistentButtonsTemplate","message":"Menu","buttons":$buttons}""" to "ActionMessageViewHolder",
            """{"__typename":"ImageTemplate","url":"${server.baseUrl}/files/$file","buttons":$buttons}""" to "VideoItemViewHolder",
            """{"__typename":"VideoTemplate","url":"http://v.mp4","buttons":$buttons}""" to "VideoItemViewHolder",
            """{"__typename":"CarouselTemplate","ratio":"SQUARE","elements":[{"title":"A","buttons":$buttons},{"title":"B","buttons":[]}]}""" to "ActionRowViewHolder",
            """{"__typename":"File","fileId":"$file"}""" to "ImageFileItemViewHolder",
            """{"__typename":"File","fileId":"v1","url":"http://v.mp4","fileType":"MP4"}""" to "VideoFileItemViewHolder",
            """{"__typename":"File","fileId":"d1","url":"http://d.pdf","fileType":"PDF"}""" to "GenericFileItemViewHolder",
            """{"__typename":"Announcement","text":"Note","visibility":"LIVE_CHAT"}""" to "TextMessageViewHolder",
            """{"__typename":"TypingOn","placeholder":true}""" to "AnimationItemViewHolder",
        ).forEach { (payload, holder) ->
            agent(payload)
            waitFor(holder) {
                list().scrollToPosition(adapter().itemCount - 1)
                list().findViewHolderForAdapterPosition(adapter().itemCount - 1)?.takeIf { it.javaClass.simpleName == holder }
            }
            Unit
        }
        // Every group opens with the agent's section header: name and avatar.
        list().scrollToPosition(0)
        val header = waitFor("header") { rows().filterIsInstance<MessageItemViewHolder>().firstOrNull()?.itemView }
        assertEquals("Ann Lee", header.find<TextView>(R.id.label).text.toString())
        assertEquals(View.VISIBLE, header.find<ImageView>(R.id.icon).visibility)
    }

    @Test
    fun colorsStringsAndLayoutSetThroughTheFacadeShowOnScreen() {
        SdkFacade.setColors(PriledexWidgetConfigurationDsl.create { backgroundColor = 0xFF123456.toInt() })
        SdkFacade.setStrings(PriledexStringsDsl.create { newMessageHint = "Write here" })
        SdkFacade.setLayoutConfiguration(PriledexLayoutConfigurationDsl.create {
            consultantNameMode = ConsultantNameMode.FIRST_NAME
            showConsultantAvatar = false
        })
        open()
        waitUntilSubscribed()
        agent("""{"__typename":"Text","value":"hi"}""")
        val header = waitFor("header") { rows().filterIsInstance<MessageItemViewHolder>().firstOrNull()?.itemView }
        assertEquals("Ann", header.find<TextView>(R.id.label).text.toString())
        assertEquals(View.GONE, header.find<ImageView>(R.id.icon).visibility)
        assertEquals("Write here", view<EditText>(R.id.editText).hint.toString())
        assertEquals(0xFF123456.toInt(), (view<View>(R.id.messageList).parent as View).let { (it.background as ColorDrawable).color })
    }

    @Test
    fun readReceiptGoesOutForShownMessagesAndTappingABubbleTogglesItsTime() {
        open()
        waitUntilSubscribed()
        agent("""{"__typename":"Text","value":"hi"}""")
        waitFor("read receipt") { state().takeUnless { it.isNull("readTime") } }
        val row = rows().filterIsInstance<TextMessageItemViewHolder>().first().itemView
        val time = row.find<TextView>(R.id.text)
        assertEquals(View.GONE, time.visibility)
        row.find<View>(R.id.bubble).performClick()
        waitFor("time shown") { time.takeIf { it.visibility == View.VISIBLE } }
        row.find<View>(R.id.bubble).performClick()
        waitFor("time hidden") { time.takeIf { it.visibility == View.GONE } }
    }

    /** Signed in with the referral sent, and listening for new messages. */
    private fun waitUntilSubscribed() =
        waitFor("subscription") { state().takeIf { it.getJSONArray("referrals").length() == 1 && it.optInt("subscribers") > 0 } }

    private fun serverLock() = ChatServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(server)
        .let { it.javaClass.getMethod("getLock").invoke(it) }

    private fun open() {
        screen = Robolectric.buildActivity(ChatActivity::class.java).setup()
    }

    /** Runs the main looper, with its clock, until [value] gives something. */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            value()?.let { return it }
            assertTrue("no $what", System.currentTimeMillis() < deadline)
            Thread.sleep(10)
        }
    }

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
    private fun list() = view<RecyclerView>(R.id.messageList)
    private fun adapter() = list().adapter as chat.adapter.MessageListAdapter
    private fun rows() = (0 until list().childCount).map { list().getChildViewHolder(list().getChildAt(it)) }

    private fun status(text: String) = rows().filterIsInstance<TextMessageItemViewHolder>()
        .lastOrNull { it.itemView.find<TextRoundedFrameLayout>(R.id.bubble).message == text }
        ?.itemView?.find<MessageDeliveryStatusView>(R.id.status)

    private fun conversationId(): String {
        runBlocking { SdkFacade.dependencies.getWidgetConfigUseCase.getConfig() }
        return SdkFacade.dependencies.sessionDataRepository.getSessionId()!!
    }

    /** The conversation as the server holds it; empty until the conversation exists there. */
    private fun state() = JSONObject(call(Request.Builder().url("${server.baseUrl}/agent/conversations/${conversationId()}")))
        .takeIf { it.has("referrals") } ?: JSONObject("{\"referrals\":[]}")

    private fun agent(payload: String) = post(
        "/agent/conversations/${conversationId()}/messages",
        """{"payload":$payload,"agent":{"firstName":"Ann","lastName":"Lee","profilePictureUrl":"${server.baseUrl}/files/none"}}""",
    )

    private fun upload(name: String): String {
        val png = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==")
        val body = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
            .addFormDataPart("file", name, png.toRequestBody("image/png".toMediaType())).build()
        val url = "${server.baseUrl}/instances/instance-1/conversations/${conversationId()}/files"
        val token = SdkFacade.dependencies.sessionDataRepository.getSessionId()
        return JSONObject(call(Request.Builder().url(url).header("Authorization", "Bearer $token").post(body))).getString("fileId")
    }

    private fun post(path: String, json: String) =
        call(Request.Builder().url(server.baseUrl + path).post(json.toRequestBody("application/json".toMediaType())))

    private fun call(request: Request.Builder) = http.newCall(request.build()).execute().use { it.body!!.string() }
}
