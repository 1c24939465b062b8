package context.holder

import android.content.Context

fun interface ContextListener {
    fun onContextSet(context: Context)
}
