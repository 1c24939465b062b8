@file:OptIn(InternalComposeApi::class)

package app.ui.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext

object ActivityResultOwnerLocator {
    private val LocalActivityResultOwner: ProvidableCompositionLocal<ActivityResultRegistryOwner?> =
        compositionLocalOf(
            defaultFactory = NullActivityResultOwnerProvider
        )

    /**
     * Returns the composition local value if set. Otherwise it returns the first ContextWrapper in
     * the baseContext chain that is an ActivityResultRegistryOwner, or null if neither exists. The
     * caller's checkNotNull turns null into an error.
     */
    fun findResultRegistryOwner(composer: Composer?, changed: Int): ActivityResultRegistryOwner? {
        var owner: ActivityResultRegistryOwner? = null
        composer!!.startReplaceableGroup(1418020823)
        var localOwner = composer.consume(LocalActivityResultOwner)

        if (localOwner == null) {
            // walk the context wrappers until one is a registry owner
            val composeContext: Context = composer.consume(LocalContext)
            var ctx: Context? = composeContext
            while (true) {
                // The walk stops at the first non-wrapper, so a base context that is an owner but
                // not a ContextWrapper is never returned.
                if (ctx !is ContextWrapper) {
                    break
                }
                if (ctx is ActivityResultRegistryOwner) {
                    owner = ctx
                    break
                }
                ctx = ctx.baseContext
            }
            if (owner != null) localOwner = owner
        }
        composer.endReplaceableGroup()
        return localOwner
    }
}

private object NullActivityResultOwnerProvider : () -> ActivityResultRegistryOwner? {
    override fun invoke(): ActivityResultRegistryOwner? = null
}
