/*
 * Drives the whole chat screen end to end. Before each test, a ChatServer starts on a free
 * loopback port, the SdkFacade singleton is forced back to uninitialized, and the SDK is
 * configured for an anonymous session against that server. Each test then opens ChatActivity, acts
 * through its views, plays the agent through the server's agent endpoints, and reads the
 * conversation back as JSON. Everything runs on Robolectric's paused main looper, so waitFor is
 * where time moves: it idles the looper in 50 ms steps and polls until a condition yields a value,
 * or fails after 30 s of real time. Helpers that address the conversation fetch the widget config
 * first and then read the stored session id.
 */
package app.chat

import ai.priledex.ui.view.MessageDeliveryStatusView
import ai.priledex.ui.view.TextRoundedFrameLayout
import ai.priledex_flutter_sdk.ChatActivity
import android.app.Activity
import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.gallery.ImageGalleryDialogFragment
import app.video.ui.ActionMessageViewHolder
import app.video.ui.GenericFileItemViewHolder
import app.video.ui.ImageFileItemViewHolder
import app.video.ui.VideoFileItemViewHolder
import java.io.ByteArrayInputStream
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import ui.messages.MessageViewHolder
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
import app.flow.LockedScope
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * The chat screen's jobs, run through ChatActivity against the chat server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    /**
     * JUnit builds a new test instance per test, so each test has its own server and HTTP client.
     */
    private val server = ChatServer()
    private val http = OkHttpClient()
    /**
     * Set by open(); until then, activity and every view helper throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var screen: ActivityController<ChatActivity>
    /**
     * A getter, so it always reads the current controller's activity, including after a second
     * open().
     */
    private val activity get() = screen.get()

    /**
     * SdkFacade is a process-wide object that outlives each test, so its private static
     * initialized flag is reset by reflection before initialize runs again.
     */
    @Before
    fun setUp() {
        // On a port of its own choosing, the server can be restarted there (see restart).
        server.start(java.net.ServerSocket(0).use { it.localPort })
        // A fresh SDK, as a new process would start it.
        SdkFacade::class.java.getDeclaredField("initialized").apply { isAccessible = true }
            .let { (it.get(null) as AtomicBoolean).set(false) }
        SdkFacade.initialize(RuntimeEnvironment.getApplication())
        SdkFacade.setConfiguration(PriledexConfigurationDsl.create {
            instanceId = "instance-1"
            // Read after server.start, because baseUrl ends in the chosen port, which restart()
            // later parses back out.
            chatHost = server.baseUrl
            authenticationType = AuthenticationType.Anonymous
        })
    }

    /**
     * Runs whether or not the test passed, including after tests that already shut the server down
     * themselves.
     */
    @After
    fun tearDown() = server.shutdown()

    @Test
    fun openingSignsInSendsTheReferralShowsTheFirstPageAndTheLogoAsTheWidgetSaysAndScrollingUpLoadsThePreviousPage() {
        // While the server holds the widget config back, the loading view shows.
        synchronized(serverLock()) {
            // serverLock() returns the object the server's store synchronizes on, so the widget
            // config request waits while this block holds it. open() is synchronous, so the
            // progress bar is checked before any answer can arrive.
            open()
            assertEquals(View.VISIBLE, view<View>(R.id.quickReplyProgressBar).visibility)
        }
        // Requiring exactly one referral also catches a duplicate sent on open, since a second
        // entry would keep the condition false until the timeout.
        waitFor("referral") { state().getJSONArray("referrals").takeIf { it.length() == 1 } }
        waitFor("loading done") { view<View>(R.id.quickReplyProgressBar).takeIf { it.visibility == View.GONE } }
        assertEquals("START", state().getJSONArray("referrals").getJSONObject(0).getString("referralId"))
        waitUntilSubscribed()
        assertEquals(View.VISIBLE, view<View>(R.id.priledexLogoBottom).visibility)
        // Nothing was lost on a normal open, so no notice has shown.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals("", view<TextView>(R.id.notificationMessage).text.toString())
        // Destroys the first screen, so the messages below arrive with no screen open and reach
        // the reopened screen only through its history load.
        screen.pause().stop().destroy()

        // An agent's typing signal among them is not kept in the history.
        repeat(31) {
            // 31 texts, m0 to m30, with a typing signal posted right after m20. At 30 to a page,
            // the first page holds m1 to m30 and m0 is left for the next page.
            agent("""{"__typename":"Text","value":"m$it"}""")
            if (it == 20) agent("""{"__typename":"TypingOn","placeholder":true}""")
        }
        // whitelabel is true for the second open, which is why the bottom logo ends GONE below
        // although the first open showed it.
        post("/agent/instances/instance-1/widget", """{"whitelabel":true}""")
        open()
        // Snapshots the list at each insertion, so the first snapshot is the first page exactly as
        // inserted, before any older page joins it.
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
            // Scrolling to position 0 brings the loading row into view, which requests the older
            // page. The held lock stalls that request, so the row stays to be found, and waitFor
            // still idles the main looper while the lock is held.
            list().scrollToPosition(0)
            waitFor("loading row") { list().findViewHolderForAdapterPosition(0) as? ProgressItemViewHolder }
        }
        assertEquals(View.GONE, view<View>(R.id.priledexLogoBottom).visibility)
        // Once the server answers, the previous page takes the loading row's place.
        waitFor("previous page") { adapter().currentList.takeIf { it.first() !is ChatItem.LoadingItem && it.any { m -> m is ChatItem.Message.TextMessage && m.text == "m0" } } }
        // Each message shows once, and no typing row among them.
        assertEquals(31, adapter().currentList.count { it is ChatItem.Message.TextMessage })
        assertFalse(adapter().currentList.any { it is ChatItem.Message.TypingOnMessage })
    }

    @Test
    fun aFailedFirstPageShowsTheHistoryErrorAndEndsTheLoading() {
        // Set before open, so the screen shows this custom text rather than the default.
        SdkFacade.setStrings(PriledexStringsDsl.create { chatHistoryDownloadErrorMessage = "No history" })
        // Only the Messages operation fails with 500, matched by Apollo's operation-name header;
        // sign-in and every other request still reach the normal routes.
        answer(MockResponse().setResponseCode(500)) { it.getHeader("X-APOLLO-OPERATION-NAME") == "Messages" }
        open()
        waitFor("history error") { view<View>(R.id.notificationBar).takeIf { it.isShown && view<TextView>(R.id.notificationMessage).text == "No history" } }
        waitFor("loading done") { view<View>(R.id.quickReplyProgressBar).takeIf { it.visibility == View.GONE } }
    }

    @Test
    fun typingShowsUntilAMessageFollowsOrThirtySecondsPass() {
        open()
        waitUntilSubscribed()
        // The typing timer runs on the test's own clock.
        val clock = TestCoroutineScheduler()
        // The chat processor is reached through the single fragment's view model. Its private
        // typingScope is replaced by one running on clock, so the 30 s timeout advances only when
        // the test moves that clock.
        val controller = (activity.supportFragmentManager.fragments.single() as ChatFragment).chatViewModel.chatProcessor
        ReflectionHelpers.setField(controller, "typingScope", LockedScope(UnconfinedTestDispatcher(clock)))
        // Typing shows as the last row of the list.
        fun typing() = adapter().currentList.lastOrNull() is ChatItem.Message.TypingOnMessage
        agent("""{"__typename":"TypingOn","placeholder":true}""")
        waitFor("typing") { typing().takeIf { it } }
        // A real message ends typing at once: the typing row is gone and hi is present in the same
        // snapshot.
        agent("""{"__typename":"Text","value":"hi"}""")
        waitFor("typing replaced") { adapter().currentList.takeIf { !typing() && it.any { m -> m is ChatItem.Message.TextMessage && m.text == "hi" } } }

        agent("""{"__typename":"TypingOn","placeholder":true}""")
        waitFor("typing again") { typing().takeIf { it } }
        // 29 999 ms is one millisecond short of 30 s, so the typing row must remain. The 2 ms that
        // follow cross the limit.
        clock.advanceTimeBy(29_999)
        // Lets the main looper apply anything the timer may already have posted, so an early
        // removal would show in the next check.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertTrue(typing())
        clock.advanceTimeBy(2)
        waitFor("typing timed out") { typing().takeUnless { it } }
    }

    @Test
    fun sentTextShowsThenItsDeliveredAndReadStatus() {
        open()
        waitUntilSubscribed()
        view<EditText>(R.id.editText).setText("hello")
        view<View>(R.id.sendTextButton).performClick()
        // status() is null until a row with this text is on screen, which waitFor tolerates; the
        // delivered container appears once the server acknowledges the message.
        waitFor("delivered") { status("hello")?.takeIf { it.find<View>(R.id.deliveredContainer).isShown } }
        assertEquals("Delivered", status("hello")!!.find<TextView>(R.id.deliveredText).text.toString())
        // Marks the conversation read through the agent endpoint, which must flow back to the
        // screen and switch the row to its read indicator.
        post("/agent/conversations/${conversationId()}/read", "{}")
        waitFor("read") { status("hello")?.takeIf { it.find<View>(R.id.readContainer).isShown } }
    }

    @Test
    fun agentMessagesOfEveryKindRenderAsTheirRows() {
        open()
        waitUntilSubscribed()
        // One URL action button, reused by every template that needs buttons.
        val buttons = """[{"__typename":"ActionButtonUrl","caption":"Open","url":"http://x"}]"""
        // A real uploaded file, so the File payload carrying only its fileId renders as an image
        // served from this server.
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
            // Scrolls to the newest row and waits until its holder's class simple name matches.
            // These are the alias targets' names, not the alias names.
            waitFor(holder) {
                list().scrollToPosition(adapter().itemCount - 1)
                list().findViewHolderForAdapterPosition(adapter().itemCount - 1)?.takeIf { it.javaClass.simpleName == holder }
            }
            Unit
        }
        // Every group opens with the agent's section header: name and avatar.
        list().scrollToPosition(0)
        // After scrolling back to the top, the first section header row is a
        // MessageItemViewHolder. By default its label carries the agent's first and last names,
        // and the avatar shows.
        val header = waitFor("header") { rows().filterIsInstance<MessageItemViewHolder>().firstOrNull()?.itemView }
        assertEquals("Ann Lee", header.find<TextView>(R.id.label).text.toString())
        assertEquals(View.VISIBLE, header.find<ImageView>(R.id.icon).visibility)
    }

    @Test
    fun colorsStringsAndLayoutSetThroughTheFacadeShowOnScreen() {
        // All three facade setters run before open, so the screen starts with them.
        SdkFacade.setColors(PriledexWidgetConfigurationDsl.create { backgroundColor = 0xFF123456.toInt() })
        SdkFacade.setStrings(PriledexStringsDsl.create { newMessageHint = "Write here" })
        SdkFacade.setLayoutConfiguration(PriledexLayoutConfigurationDsl.create {
            // agent() always sends both a first and a last name. FIRST_NAME leaves only the first
            // in the header label, and showConsultantAvatar false hides the avatar.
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
        // The background color lands on the message list's parent view as a ColorDrawable, so that
        // parent's drawable is the one read.
        assertEquals(0xFF123456.toInt(), (view<View>(R.id.messageList).parent as View).let { (it.background as ColorDrawable).color })
    }

    @Test
    fun readReceiptGoesOutForShownMessagesAndTappingABubbleTogglesItsTime() {
        open()
        waitUntilSubscribed()
        agent("""{"__typename":"Text","value":"hi"}""")
        // The server's readTime stays null until the screen reports the shown message as read.
        waitFor("read receipt") { state().takeUnless { it.isNull("readTime") } }
        val row = rows().filterIsInstance<TextMessageItemViewHolder>().first().itemView
        // Here R.id.text is the time label, which stays hidden until the bubble is tapped.
        val time = row.find<TextView>(R.id.text)
        assertEquals(View.GONE, time.visibility)
        // Each tap on the bubble flips the time label, so two taps return it to GONE.
        row.find<View>(R.id.bubble).performClick()
        waitFor("time shown") { time.takeIf { it.visibility == View.VISIBLE } }
        row.find<View>(R.id.bubble).performClick()
        waitFor("time hidden") { time.takeIf { it.visibility == View.GONE } }
    }

    @Test
    fun quickAndActionButtonsSendTheButtonOrOpenTheirTargetAndLinksOpenTheBrowser() {
        open()
        waitUntilSubscribed()
        agent("""{"__typename":"QuickButtonsTemplate","message":"Pick","buttons":[{"caption":"Yes","buttonId":"q1"}]}""")
        // The quick buttons sit in a RecyclerView nested inside the row, and its first child is
        // the Yes button.
        waitFor("quick button") { rows().filterIsInstance<MessageViewHolder>().firstOrNull()?.itemView?.find<RecyclerView>(R.id.list)?.getChildAt(0) }.performClick()
        // A sent button must both change the conversation preview to its caption and store a
        // Button payload that carries its buttonId.
        waitFor("quick button sent") { state().takeIf { it.optString("previewText") == "Yes" && sent("Button").any { b -> b.getString("buttonId") == "q1" } } }

        // Three action buttons, in order: the default one sends d1, the URL one opens the browser,
        // and the call one opens the dialer with a tel: URI.
        agent("""{"__typename":"PersistentButtonsTemplate","message":"Menu","buttons":[{"__typename":"ActionButtonDefault","caption":"Go","buttonId":"d1"},""" +
            """{"__typename":"ActionButtonUrl","caption":"Web","url":"http://web.example"},{"__typename":"ActionButtonCall","caption":"Call","phoneNumber":"123"}]}""")
        val menu = waitFor("action buttons") { rows().filterIsInstance<ActionMessageViewHolder>().firstOrNull()?.itemView }
        menu.find<View>(R.id.actionButton1).performClick()
        waitFor("default button sent") { state().takeIf { it.optString("previewText") == "Go" && sent("Button").any { b -> b.getString("buttonId") == "d1" } } }
        menu.find<View>(R.id.actionButton2).performClick()
        // started() consumes earlier started activities on its way, so only a VIEW intent started
        // after the click counts.
        assertEquals("http://web.example", waitFor("browser") { started(Intent.ACTION_VIEW) }.dataString)
        menu.find<View>(R.id.actionButton3).performClick()
        assertEquals("tel:123", waitFor("dialer") { started(Intent.ACTION_DIAL) }.dataString)

        agent("""{"__typename":"Text","value":"see http://link.example"}""")
        // Waits until the newest text row's link view holds the message that contains the link.
        val text = waitFor("link") { rows().filterIsInstance<TextMessageItemViewHolder>().lastOrNull()?.itemView?.find<TextView>(R.id.textLinks)?.takeIf { "link" in it.text } }
        val span = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single()
        // The link is the view's own span, so the tap goes through the chat's link notifier.
        assertFalse(span is URLSpan)
        // Calling onClick on the span is the tap itself; the browser must then open with the
        // link's URL.
        span.onClick(text)
        assertEquals("http://link.example", waitFor("link opened") { started(Intent.ACTION_VIEW) }.dataString)
    }

    @Test
    fun attachPicksAnAllowedFileRefusesOneOverTheLimitAndUploadsTheOther() {
        open()
        waitUntilSubscribed()
        fun pick(name: String, size: Int) {
            view<View>(R.id.pickAttachmentButton).performClick()
            val picker = waitFor("picker") { shadowOf(activity).nextStartedActivityForResult }
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
            // Exactly these five MIME types are offered to the picker, in this order.
            assertEquals(listOf("image/jpeg", "image/png", "image/gif", "video/mp4", "application/pdf"), picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
            // PickedFiles answers type and size queries from this map, and the size is the byte
            // array's length.
            PickedFiles.files[name] = "application/pdf" to ByteArray(size)
            shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(Uri.parse("content://picked/$name")) { ByteArrayInputStream(PickedFiles.files[name]!!.second) }
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://picked/$name")))
        }
        // One byte over 8 MiB, so this pick is refused with the size-limit toast and nothing is
        // uploaded.
        pick("big.pdf", 8 * 1024 * 1024 + 1)
        assertEquals(strings().attachmentFileMaxSizeExceededErrorMessage, waitFor("size error") { ShadowToast.getTextOfLatestToast() })
        // While the server holds the upload back, the row shows its spinner.
        synchronized(serverLock()) {
            // A 100-byte file passes the size check, and the held lock stalls its upload so the
            // spinner can be seen.
            pick("doc.pdf", 100)
            // The footer holds one child, the spinner, during upload, and none once the file is
            // delivered.
            waitFor("upload spinner") { fileRow()?.find<ViewGroup>(R.id.footer)?.takeIf { it.childCount == 1 } }
        }
        waitFor("delivered") { fileRow()?.takeIf { it.find<View>(R.id.deliveredContainer).isShown } }
        assertEquals(0, fileRow()!!.find<ViewGroup>(R.id.footer).childCount)
        // Exactly one File payload is stored, typed PDF from the picked file's application/pdf.
        assertEquals("PDF", sent("File").single().getString("fileType"))

        // An upload answered without a file id fails its message.
        answer(MockResponse().setBody("{}")) { it.method == "POST" && it.path!!.endsWith("/files") }
        pick("bad.pdf", 100)
        // The failed upload shows the retry text on the newest file row.
        waitFor("upload failed") { fileRow()?.find<View>(R.id.retryText)?.takeIf { it.isShown } }
    }

    @Test
    @Config(shadows = [PendingDownloads::class])
    fun tappingAFileAsksForStorageOnOldAndroidThenDownloadsAndOpensIt() {
        open()
        waitUntilSubscribed()
        // A File payload with its own url and a PDF type renders as a generic file row.
        agent("""{"__typename":"File","fileId":"d1","url":"http://d.example/d.pdf","fileType":"PDF"}""")
        val bubble = waitFor("file row") { fileRow() }.find<View>(R.id.bubble)
        // The real SDK_INT is saved so the finally block restores it even when an assertion fails,
        // keeping later tests on the real level.
        val sdk = Build.VERSION.SDK_INT
        // 28 takes the older-Android branch, where tapping a file first asks for a storage
        // permission.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            bubble.performClick()
            // Denied for good: the dialog leads to the app's settings.
            answerPermissions(PackageManager.PERMISSION_DENIED)
            waitFor("dialog") { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor("settings") { started(Settings.ACTION_APPLICATION_DETAILS_SETTINGS) }
            // A second tap asks again; this time the permission is granted, so the download
            // starts.
            bubble.performClick()
            answerPermissions(PackageManager.PERMISSION_GRANTED)
            // While the download runs, the icon container gains one child, the spinner.
            waitFor("downloading") { fileRow()?.find<ViewGroup>(R.id.iconContainer)?.takeIf { it.childCount == 1 } }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        val downloads = activity.getSystemService(DownloadManager::class.java)!!
        // The spinner shows before the request reaches the download manager on a background thread.
        val id = waitFor("enqueued") {
            // Reads the first enqueued download's id from the manager's queue; null while nothing
            // is enqueued, so waitFor keeps polling.
            downloads.query(DownloadManager.Query()).use { if (it.moveToFirst()) it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) else null }
        }
        // Registers the downloaded file's type and bytes under the download id, which is the last
        // path segment of the downloads URI checked below.
        PickedFiles.files["$id"] = "application/pdf" to ByteArray(10)
        // PendingDownloads starts every request as pending, so setting SUCCESSFUL here is the
        // download finishing.
        shadowOf(shadowOf(downloads).getRequest(id)).status = DownloadManager.STATUS_SUCCESSFUL
        waitFor("downloaded") { fileRow()?.find<View>(R.id.indicator)?.takeIf { it.isShown } }
        fileRow()!!.find<View>(R.id.bubble).performClick()
        val file = waitFor("file opened") { started(Intent.ACTION_VIEW) }
        assertEquals("content://downloads/all_downloads/$id", file.dataString)
        assertEquals("application/pdf", file.type)
    }

    @Test
    fun tappingAnImageOpensOneGalleryAndPlayingAVideoStartsAVideoIntent() {
        open()
        waitUntilSubscribed()
        val fileId = upload("photo.png")
        agent("""{"__typename":"File","fileId":"$fileId"}""")
        val image = waitFor("image") { rows().filterIsInstance<ImageFileItemViewHolder>().firstOrNull()?.itemView?.find<View>(R.id.image) }
        // The image is tapped twice, yet a single gallery dialog must remain, which single()
        // checks after the second tap.
        image.performClick()
        waitFor("gallery") { galleries().takeIf { it.isNotEmpty() } }
        image.performClick()
        // Gives the second tap time to open a second gallery if it were going to.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        // The gallery receives the image URL under EXTRA_IMAGE_URL, on this server's files path.
        assertEquals("${server.baseUrl}/files/$fileId", galleries().single().requireArguments().getString("EXTRA_IMAGE_URL"))

        agent("""{"__typename":"File","fileId":"v1","url":"http://v.example/a.mp4","fileType":"MP4"}""")
        waitFor("video") { rows().filterIsInstance<VideoFileItemViewHolder>().firstOrNull()?.itemView?.find<View>(R.id.playButton) }.performClick()
        val video = waitFor("video intent") { started(Intent.ACTION_VIEW) }
        assertEquals("http://v.example/a.mp4", video.dataString)
        assertEquals("video/*", video.type)
    }

    @Test
    fun retryOnAFailedMessageSendsItAgain() {
        open()
        waitUntilSubscribed()
        // With the server down, the send fails and the row offers retry.
        server.shutdown()
        view<EditText>(R.id.editText).setText("again")
        view<View>(R.id.sendTextButton).performClick()
        val retry = waitFor("retry") { status("again")?.find<View>(R.id.retryText)?.takeIf { it.isShown } }
        // Brings the server back on the very port the SDK was configured with.
        restart()
        retry.performClick()
        waitFor("delivered") { status("again")?.takeIf { it.find<View>(R.id.deliveredContainer).isShown } }
        // Exactly one stored Text: the failed attempt never reached the server, and the retry sent
        // it once.
        assertEquals(listOf("again"), sent("Text").map { it.getString("value") })
    }

    @Test
    fun goingOfflineShowsTheErrorItsCloseHidesItAndComingBackShowsRestoredOnceAndReconnects() {
        open()
        waitUntilSubscribed()
        val bar = view<View>(R.id.notificationBar)
        val message = view<TextView>(R.id.notificationMessage)
        // The server and the device network both go down, so the screen reports the connection
        // error.
        server.shutdown()
        network(false)
        waitFor("connection error") { bar.takeIf { it.isShown && message.text == strings().chatConnectionErrorMessage } }
        view<View>(R.id.notificationCloseButton).performClick()
        waitFor("bar hidden") { bar.takeUnless { it.isShown } }

        restart()
        network(true)
        // Starts with an empty entry, so the list records transitions only: a text is appended
        // just when it differs from the last recorded one.
        val shown = mutableListOf("")
        // Samples the bar for 8 s of real time, long enough to see the restored notice appear and
        // then hide itself.
        val deadline = System.currentTimeMillis() + 8_000
        while (System.currentTimeMillis() < deadline) {
            // waitFor with a constant true idles the main looper for 50 ms once and returns.
            waitFor("bar") { true }
            val now = if (bar.isShown) message.text.toString() else ""
            if (now != shown.lastOrNull()) shown += now
        }
        // Shown once, then hidden by itself.
        assertEquals(listOf("", strings().chatConnectionRestoredMessage, ""), shown)
        agent("""{"__typename":"Text","value":"back"}""")
        // Exactly one back message: after the reconnect, the new message is neither missed nor
        // shown twice.
        waitFor("message after reconnect") { adapter().currentList.filter { it is ChatItem.Message.TextMessage && it.text == "back" }.takeIf { it.size == 1 } }
    }

    @Test
    fun theOpenScreenSendsActiveAndPausingAndResumingItSendInactiveAndActive() {
        open()
        // The first tick comes before the sign-in; the next one, 10 s on, tells the server.
        waitFor("active on open") { state().takeIf { it.opt("active") == true } }
        // Pausing must report inactive to the server, and resuming must report active again.
        screen.pause()
        waitFor("inactive") { state().takeIf { it.opt("active") == false } }
        screen.resume()
        waitFor("active") { state().takeIf { it.opt("active") == true } }
    }

    @Test
    fun logoOpensTheWebsiteFailuresShowAsToastsAndBackClosesTheChat() {
        open()
        waitUntilSubscribed()
        view<View>(R.id.logoButton).performClick()
        assertEquals("https://www.vendor.example", waitFor("website") { started(Intent.ACTION_VIEW) }.dataString)
        // With no browser installed the tap fails, and says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        view<View>(R.id.logoButton).performClick()
        assertEquals(strings().couldNotOpenWebBrowserErrorMessage, waitFor("toast") { ShadowToast.getTextOfLatestToast() })
        // Back through the screen's dispatcher finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /** A device's download service, where a download starts out pending. */
    @Implements(DownloadManager::class)
    class PendingDownloads : ShadowDownloadManager() {
        /**
         * super.enqueue records the request and returns its id, and only then is the status set,
         * so the id comes back unchanged.
         */
        @Implementation
        override fun enqueue(request: DownloadManager.Request) = super.enqueue(request).also { shadowOf(request).status = DownloadManager.STATUS_PENDING }
    }

    /** Type and size of picked and downloaded files by their last path segment: name → (type, bytes). */
    class PickedFiles : ContentProvider() {
        /**
         * One map in the companion, so the providers registered for both authorities read the
         * entries the tests write.
         */
        companion object { val files = HashMap<String, Pair<String, ByteArray>>() }
        override fun onCreate() = true
        /**
         * A name not in files gives a null type.
         */
        override fun getType(uri: Uri) = files[uri.lastPathSegment]?.first
        /**
         * Returns one row with name and size. A name not in files throws on !!, so files must be
         * registered before the screen queries them.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(uri.lastPathSegment, files[uri.lastPathSegment]!!.second.size)) }
        /**
         * Insert, delete and update do nothing.
         */
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * The strings the SDK currently uses, so expected texts follow whatever custom or default
     * strings are in effect.
     */
    private fun strings() = SdkFacade.dependencies.stringsProvider.strings()

    /** The user's messages of one payload type, as the server stored them. */
    private fun sent(type: String) = state().optJSONArray("messages")?.let { all -> (0 until all.length()).map { all.getJSONObject(it).getJSONObject("payload") } }
        .orEmpty().filter { it.getString("__typename") == type }

    /** The next activity started with [action], if any; earlier ones are passed over. */
    private fun started(action: String) =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.action == action }

    /**
     * The newest generic file row on screen, or null.
     */
    private fun fileRow() = rows().filterIsInstance<GenericFileItemViewHolder>().lastOrNull()?.itemView

    /**
     * Galleries live in the chat fragment's child fragment manager, and single() needs the
     * activity to host exactly one fragment.
     */
    private fun galleries() = activity.supportFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance<ImageGalleryDialogFragment>()

    /**
     * The last request answered, so answerPermissions waits for a new request instead of answering
     * the same one twice.
     */
    private var lastRequest: ShadowActivity.PermissionsRequest? = null

    /** Waits for the next storage permission request and answers it; a grant is granted for real. */
    private fun answerPermissions(result: Int) {
        // An identity comparison: a new request object is needed even when it asks for the same
        // permissions.
        val request = waitFor("permission request") { shadowOf(activity).lastRequestedPermission?.takeIf { it !== lastRequest } }
        lastRequest = request
        // A grant also updates the application's permission state so later checks pass, while a
        // denial only reports the result.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        // The answer ends the request, as the system's answer does.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
    }

    /** Starts the server again on its port, once the old connections let go of it. */
    private fun restart() {
        // The port is the part of baseUrl after its last colon; a baseUrl ending in :41234 gives
        // 41234.
        val port = server.baseUrl.substringAfterLast(':').toInt()
        val deadline = System.currentTimeMillis() + 20_000
        // start fails while old connections still hold the port, so it is retried every 100 ms for
        // up to 20 s.
        while (runCatching { server.start(port) }.isFailure) {
            assertTrue("port $port stays taken", System.currentTimeMillis() < deadline)
            Thread.sleep(100)
        }
    }

    /** Wi-Fi and cellular both lost, or both back. */
    private fun network(on: Boolean) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Every registered network callback gets onLost, or onAvailable, for the same network
        // instance.
        shadowOf(connectivity).networkCallbacks.forEach { if (on) it.onAvailable(ShadowNetwork.newInstance(1)) else it.onLost(ShadowNetwork.newInstance(1)) }
    }

    /** Signed in with the referral sent, and listening for new messages. */
    private fun waitUntilSubscribed() =
        waitFor("subscription") { state().takeIf { it.getJSONArray("referrals").length() == 1 && it.optInt("subscribers") > 0 } }

    /** From now on the stand-in gives [response] to the requests that [matches], and serves the rest. */
    private fun answer(response: MockResponse, matches: (RecordedRequest) -> Boolean) {
        // Reaches the private MockWebServer inside ChatServer and wraps its current dispatcher.
        // Repeated calls stack, so the newest matcher is checked before the older ones.
        val mock = ChatServer::class.java.getDeclaredField("server").apply { isAccessible = true }.get(server) as MockWebServer
        val router = mock.dispatcher
        mock.dispatcher = object : Dispatcher() {
            // Unmatched requests fall through to the dispatcher that was in place before.
            override fun dispatch(request: RecordedRequest) = if (matches(request)) response else router.dispatch(request)
        }
    }

    /**
     * Calls getLock() reflectively on the server's private store; holding the result in
     * synchronized stalls store work on the server.
     */
    private fun serverLock() = ChatServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(server)
        .let { it.javaClass.getMethod("getLock").invoke(it) }

    /**
     * Registers PickedFiles under both authorities before each open. setup() drives the activity
     * through create, start and resume, so views exist when open returns.
     */
    private fun open() {
        Robolectric.setupContentProvider(PickedFiles::class.java, "picked")
        Robolectric.setupContentProvider(PickedFiles::class.java, "downloads")
        screen = Robolectric.buildActivity(ChatActivity::class.java).setup()
    }

    /** Runs the main looper, with its clock, until [value] gives something. */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        // 30 s of real time, not looper time. Each round idles the looper 50 ms, so both clocks
        // move.
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // Returns the first non-null value; null keeps the loop polling.
            value()?.let { return it }
            assertTrue("no $what", System.currentTimeMillis() < deadline)
            // The sleep gives background threads, such as network calls, time to progress between
            // rounds.
            Thread.sleep(10)
        }
    }

    /**
     * !! fails at once on a wrong id instead of returning null to the caller.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
    private fun list() = view<RecyclerView>(R.id.messageList)
    private fun adapter() = list().adapter as chat.adapter.MessageListAdapter
    /**
     * Only the rows attached to the RecyclerView, meaning those laid out on screen, not the whole
     * adapter list; tests scroll first where this matters.
     */
    private fun rows() = (0 until list().childCount).map { list().getChildViewHolder(list().getChildAt(it)) }

    /**
     * Matches rows by the bubble's message text and keeps the last match, the newest row with that
     * text.
     */
    private fun status(text: String) = rows().filterIsInstance<TextMessageItemViewHolder>()
        .lastOrNull { it.itemView.find<TextRoundedFrameLayout>(R.id.bubble).message == text }
        ?.itemView?.find<MessageDeliveryStatusView>(R.id.status)

    /**
     * Fetches the widget config through the SDK before reading the session id, which must then be
     * non-null or !! throws.
     */
    private fun conversationId(): String {
        runBlocking { SdkFacade.dependencies.getWidgetConfigUseCase.getConfig() }
        return SdkFacade.dependencies.sessionDataRepository.getSessionId()!!
    }

    /** The conversation as the server holds it; empty until the conversation exists there. */
    private fun state() = JSONObject(call(Request.Builder().url("${server.baseUrl}/agent/conversations/${conversationId()}")))
        .takeIf { it.has("referrals") } ?: JSONObject("{\"referrals\":[]}")

    /**
     * Posts a message as the agent, with fixed first and last names and a profile picture on this
     * server's files path.
     */
    private fun agent(payload: String) = post(
        "/agent/conversations/${conversationId()}/messages",
        """{"payload":$payload,"agent":{"firstName":"Ann","lastName":"Lee","profilePictureUrl":"${server.baseUrl}/files/none"}}""",
    )

    private fun upload(name: String): String {
        // The bytes in png are sent as a multipart file part typed image/png.
        val png = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==")
        val body = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
            .addFormDataPart("file", name, png.toRequestBody("image/png".toMediaType())).build()
        val url = "${server.baseUrl}/instances/instance-1/conversations/${conversationId()}/files"
        // The value from getSessionId is sent as the bearer token of the upload request.
        val token = SdkFacade.dependencies.sessionDataRepository.getSessionId()
        // Returns the fileId from the server's JSON answer, and throws if the answer has none.
        return JSONObject(call(Request.Builder().url(url).header("Authorization", "Bearer $token").post(body))).getString("fileId")
    }

    /**
     * Every agent-side call is a JSON POST whose response body comes back as a string.
     */
    private fun post(path: String, json: String) =
        call(Request.Builder().url(server.baseUrl + path).post(json.toRequestBody("application/json".toMediaType())))

    /**
     * Runs synchronously and closes the response through use; body!! throws when a response has no
     * body.
     */
    private fun call(request: Request.Builder) = http.newCall(request.build()).execute().use { it.body!!.string() }
}
