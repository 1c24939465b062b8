/*
 * Resolves the OnBackPressedDispatcherOwner that BackHandler adds its callback to, reading
 * composition locals through the Composer inside nested replaceable groups. The private
 * composition local defaults to null. Unless it is provided, the view-tree lookup and then the
 * context walk decide the result.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

object OnBackDispatcherOwnerLocator {
    private val LocalOnBackDispatcherOwner: ProvidableCompositionLocal<OnBackPressedDispatcherOwner?> =
        compositionLocalOf(
            defaultFactory = NullOnBackDispatcherOwnerProvider
        )


    /**
     * Lookup order is the composition local, then the local View's tree owner, then the
     * ContextWrapper chain. Returns null when all three fail.
     */
    fun findOnBackPressedOwner(composer: Composer?, changed: Int): OnBackPressedDispatcherOwner? {
        var owner: OnBackPressedDispatcherOwner? = null
        composer!!.startReplaceableGroup(-2068013981)
        val localOwner = composer.consume(
            LocalOnBackDispatcherOwner
        )
        composer.startReplaceableGroup(1680121597)

        // The Elvis operator evaluates its right side only when localOwner is null, so the view
        // tree is consulted only as a fallback.
        var currentOwner: OnBackPressedDispatcherOwner? = localOwner ?: composer.consume(
            LocalView
        ).findViewTreeOnBackPressedDispatcherOwner()

        // Closes the inner 1680121597 group, and the final end closes the outer one. Keep both
        // pairs balanced.
        composer.endReplaceableGroup()
        if (currentOwner == null) {
            val composeContext: Context =
                composer.consume(LocalContext)
            var ctx: Context? = composeContext
            // The loop stops at the first context that is not a ContextWrapper. For example, with
            // a wrapper around an Activity, the wrapper is checked first and then the Activity,
            // which is itself a ContextWrapper.
            while (ctx is ContextWrapper) {
                if (ctx is OnBackPressedDispatcherOwner) {
                    owner = ctx
                    break
                }
                ctx = (ctx as ContextWrapper).baseContext
            }
            // If no wrapper in the chain is an owner, owner stays null and currentOwner stays null
            // as well.
            if (owner != null) {
                currentOwner = owner
            }
        }
        composer.endReplaceableGroup()
        return currentOwner
    }
}

private object NullOnBackDispatcherOwnerProvider: () -> OnBackPressedDispatcherOwner? {
    override fun invoke(): OnBackPressedDispatcherOwner? = null
}
