/*
 * Drives the plug-in the way a Flutter engine would, inside one Robolectric test that main runs
 * through JUnit. The test starts a local ChatServer and attaches the plug-in to a DartMessenger,
 * the Application and a resumed Activity. It then replays each line of the calls file as a
 * JSON-encoded method call and prints the decoded reply. The test itself runs on the main looper,
 * so every wait pumps that looper by hand to let replies and started activities arrive.
 */
package example

import ai.priledex_flutter_sdk.ChatActivity
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import java.io.File
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import priledex.flutter.PriledexFlutterPlugin
import stubs.chatserver.ChatServer

/**
 * Plays the Flutter engine's part for the plug-in, and no more: attaches it with the Application and an
 * Activity, sends the method calls of the file given as the first argument, as Dart would, and prints each
 * reply; after showChat it prints the chat screen's visible rows and saves a screenshot into the folder given
 * as the second argument. The chat server stand-in runs beside it on loopback.
 */
fun main(args: Array<String>) {
    // JUnitCore builds the test class itself with no arguments, so both paths reach it as system
    // properties; the defaults are calls.txt and the working folder.
    System.setProperty("example.calls", args.getOrElse(0) { "calls.txt" })
    System.setProperty("example.out", args.getOrElse(1) { "." })
    val result = JUnitCore().run(FlutterHost::class.java)
    result.failures.forEach { println("FAILED: ${it.trace}") }
    // Exit code 1 if any failure was printed, 0 otherwise, so a script can check the outcome.
    System.exit(if (result.wasSuccessful()) 0 else 1)
}

/**
 * Native graphics mode makes drawing into a Bitmap produce real pixels, which the screenshot
 * needs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FlutterHost {
    private val codec = JSONMethodCodec.INSTANCE

    @Test
    fun run() {
        val server = ChatServer()
        // The port is 0 unless the chat.server.port property names one; baseUrl is read only after
        // start.
        server.start(System.getProperty("chat.server.port", "0").toInt())
        println("chat server stand-in at ${server.baseUrl}")
        val messenger = DartMessenger()
        // setup() takes the activity through create, start and resume, so the plug-in gets an
        // activity that can start others.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val plugin = PriledexFlutterPlugin()
        // Engine attach comes before activity attach, the order of the Flutter plug-in lifecycle.
        plugin.onAttachedToEngine(FlutterPluginBinding(RuntimeEnvironment.getApplication() as Application, messenger))
        plugin.onAttachedToActivity(ActivityPluginBinding { activity })
        try {
            // Lines are trimmed, and blank ones or ones starting with # are skipped; each other
            // line is a method name, a space, then a JSON object of arguments.
            File(System.getProperty("example.calls")).readLines().map { it.trim() }
                .filter { it.isNotEmpty() && !it.startsWith("#") }
                .forEach { line ->
                    val method = line.substringBefore(' ')
                    // Without a space the arguments default to {}: the line init gives method init
                    // and an empty map. Every ${CHAT_HOST} becomes the server's base URL.
                    val json = line.substringAfter(' ', "{}").replace("\${CHAT_HOST}", server.baseUrl)
                    // Only top-level keys become entries; nested objects stay JSONObject or
                    // JSONArray, and a JSON null arrives as JSONObject.NULL.
                    val arguments = JSONObject(json).let { o -> o.keys().asSequence().associateWith { o.get(it) } }
                    println("$method -> ${call(messenger, method, arguments)}")
                    if (method == "showChat") {
                        // Robolectric records the intent showChat starts instead of launching it,
                        // so the first recorded intent is built into a ChatActivity here; with
                        // none recorded, nothing is shown.
                        shadowOf(activity).nextStartedActivity?.let { showChatScreen(Robolectric.buildActivity(ChatActivity::class.java, it).setup().get()) }
                    }
                }
        } finally {
            // Runs even when a call or the screenshot throws.
            server.shutdown()
        }
    }

    /** The reply as Dart would see it: the value, the error, or not implemented. */
    private fun call(messenger: DartMessenger, method: String, arguments: Map<String, Any?>): String {
        var reply: String? = null
        // A null envelope is how Flutter reports that no handler answered; an error envelope makes
        // decodeEnvelope throw, and that exception's text becomes the reply.
        messenger.send("priledex_flutter_sdk", codec.encodeMethodCall(MethodCall(method, arguments))) { envelope ->
            reply = if (envelope == null) "not implemented" else runCatching { codec.decodeEnvelope(envelope).toString() }
                .getOrElse { "error $it" }
        }
        // After 15 seconds with the callback not yet run, the result is no reply.
        waitFor(15_000) { reply != null }
        return reply ?: "no reply"
    }

    private fun showChatScreen(chat: Activity) {
        val list = chat.window.decorView.findViewByClass(RecyclerView::class.java)
        // Waits for at least one laid-out row; with no list the count stays 0 and the full 10
        // seconds pass.
        waitFor(10_000) { (list?.childCount ?: 0) > 0 }
        // The condition never holds, so this pumps the looper for one whole second, letting
        // pending updates land before the rows are read and drawn.
        waitFor(1_000) { false }
        println("chat screen rows:")
        list?.let { (0 until it.childCount).forEach { i -> println("  " + texts(it.getChildAt(i)).joinToString(" | ")) } }
        val root = chat.window.decorView
        // Sized to the decor view as it is now; createBitmap throws if either side is 0.
        val screenshot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screenshot))
        val file = File(System.getProperty("example.out"), "chat-screen.png")
        // PNG is lossless, so the quality 100 is ignored; each showChat overwrites the same
        // chat-screen.png.
        file.outputStream().use { screenshot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    /**
     * done is checked first, so a condition already true returns at once. Each turn runs the due
     * main-looper tasks, then sleeps 10 ms for other threads. It returns silently on timeout, so
     * callers check their own state afterwards.
     */
    private fun waitFor(millis: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Depth-first in child order; a view that is not VISIBLE hides its whole subtree. Buttons and
     * edit fields count, being TextViews.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: the view itself if it matches, else the first match among its children, in order.
     */
    private fun <T : View> View.findViewByClass(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findViewByClass(type) }
        else -> null
    }
}
