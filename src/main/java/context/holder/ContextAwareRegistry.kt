package context.holder

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import java.util.concurrent.CopyOnWriteArraySet

class ContextAwareRegistry {
    /**
     * Volatile, so a context set on one thread is seen by addListener on another.
     */
    @Volatile
    private var context: Context? = null
    /**
     * Copy-on-write, so setContext can iterate while other threads add listeners. Adding the same
     * listener twice keeps a single entry.
     */
    private val listeners: MutableSet<ContextListener> = CopyOnWriteArraySet()

    /**
     * Adds a listener for context changes.
     * If context is already available, listener is called immediately.
     */
    fun addListener(listener: ContextListener) {
        // Added first, so a context set meanwhile on another thread reaches this listener too.
        listeners.add(listener)
        context?.let { listener.onContextSet(it) }
    }

    /**
     * Clears the stored context.
     */
    fun clearContext() {
        // Listeners are not told. Listeners added afterwards wait for the next setContext.
        context = null
    }

    /**
     * Stores the context and notifies all registered listeners.
     */
    fun setContext(context: Context) {
        this.context = context
        listeners.forEach { it.onContextSet(context) }
    }
}

typealias ContextListener = OnContextAvailableListener

// Tells the listener the context is set.
fun ContextListener.onContextSet(context: Context) = onContextAvailable(context)
