/*
 * Base fragment that inflates a view binding, ties a state holder to the lifecycle and reports
 * soft-keyboard visibility changes. onCreateView stores the binding, and binding can be read until
 * onDestroyView clears it. onViewCreated then runs initViewListeners, then onViewReady, then
 * startObservers at most once per holder. Resume starts the holder's polling and pause stops it.
 * An override of initViewListeners that skips super loses the keyboard listener.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.dp

abstract class BindingFragment<ViewModel : BaseViewModel, Binding : ViewBinding> : Fragment() {
    private var _binding: Binding? = null
    /**
     * Throws NullPointerException outside the span from onCreateView to onDestroyView, for example
     * from a callback that fires after the view is gone.
     */
    protected val binding: Binding
        get() = _binding!!
    open fun initViewListeners() {
        registerKeyboardListener()
    }
    open fun onViewReady() {}
    protected abstract val stateHolder: ViewModel
    protected abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> Binding
    open fun onKeyboardVisibilityChanged(visible: Boolean) {}
    fun registerKeyboardListener() {
        val rootView: View = view ?: return
        // Starts as null so the first layout pass always reports a state; after that, only changes
        // are forwarded.
        var lastKeyboardVisibilityState: Boolean? = null
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // The keyboard counts as shown once the root view is more than 200dp taller than this view
            val visible = rootView.rootView.height - rootView.height > dp(200)
            // Example: if dp(200) gives 600, a 2000px window over a 1200px view differs by 800, so
            // the keyboard counts as visible.
            if (visible != lastKeyboardVisibilityState) {
                lastKeyboardVisibilityState = visible
                onKeyboardVisibilityChanged(visible)
            }
        }
        rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Removed when this view leaves the window, while it can still reach the window's
        // observer, so a destroyed view leaves no listener behind.
        rootView.doOnAttach { attached ->
            attached.doOnDetach { it.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
        }
    }
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        _binding = bindingInflater.invoke(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
    final override fun onPause() {
        super.onPause()
        stateHolder.stopPolling()
    }
    final override fun onResume() {
        super.onResume()
        stateHolder.startPolling()
    }
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewListeners()
        onViewReady()
        val holder = stateHolder
        // The flag lives on the holder, so a view recreated against the same holder does not start
        // a second set of observers.
        if (!holder.observersStarted) {
            holder.observersStarted = true
            holder.startObservers()
        }
    }
}
