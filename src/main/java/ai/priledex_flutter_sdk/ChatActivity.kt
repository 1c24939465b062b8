/*
 * Puts the chat fragment from SdkFacade straight into the activity's content frame, with no layout
 * of its own.
 */
package ai.priledex_flutter_sdk

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import chat.theme.SdkFacade

/**
 * The screen the Flutter plug-in opens: it shows the SDK's chat fragment, which finishes it on
 * close.
 */
class ChatActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a configuration change the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // commit only schedules the transaction, which runs after onCreate returns.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SdkFacade.getChatFragment())
                .commit()
        }
    }
}
