/*
 * Hosts a minimal BindingFragment in a Robolectric FragmentActivity. KeyboardFragment records
 * every onKeyboardVisibilityChanged value it gets, and its 10px-tall root makes the keyboard count
 * as shown. The test opens the fragment, then detaches and reattaches it, which destroys the view
 * and creates a new one on the same fragment instance. Each view must add exactly one report, and
 * the destroyed view must add none.
 */
package app.base

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The keyboard listener that BindingFragment gives every screen.
 */
@RunWith(RobolectricTestRunner::class)
class BindingFragmentTest {

    class KeyboardFragment : BindingFragment<KeyboardFragment.Model, KeyboardFragment.Root>() {
        class Model : BaseViewModel() {
            /**
             * Empty overrides: observers and polling play no part in keyboard reporting.
             */
            override fun startObservers() {}
            override fun startPolling() {}
            override fun stopPolling() {}
        }

        class Root(private val view: View) : ViewBinding {
            override fun getRoot() = view
        }

        /**
         * Every visibility value received, in order; the assertions compare the whole list, so an
         * extra or missing report fails.
         */
        val reported = mutableListOf<Boolean>()
        override val stateHolder = Model()
        // Far shorter than the window, so the keyboard counts as shown.
        override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> Root =
            { inflater, _, _ -> Root(View(inflater.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10) }) }

        override fun onKeyboardVisibilityChanged(visible: Boolean) {
            reported += visible
        }
    }

    @Test
    fun aRecreatedViewReportsTheKeyboardOnceAndTheDestroyedOneNoMore() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = KeyboardFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        assertEquals(listOf(true), fragment.reported)
        // Detach then attach destroys this fragment's view and inflates a new one. A report still
        // coming from the old view would make the list longer than two.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        idle()
        assertEquals(listOf(true, true), fragment.reported)
    }

    /**
     * Advances the paused main looper by 100 ms, running layout passes and any posts due in that
     * window.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}
