package app.ui.compose

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import i1.a0_2
import i1.d0_2
import z3.g2_2
import z3.m_2
import z3.w_2

object OnBackDispatcherOwnerLocator {
    private val LocalOnBackDispatcherOwner: g2_2 =
        w_2.d(
            null,
            NullOnBackDispatcherOwnerProvider,
            1,
            null
        )


    /**
     * Lookup order is the composition local, then d0_2.a on the local View, then the
     * ContextWrapper chain. Returns null when all three fail.
     */
    fun findOnBackPressedOwner(composer: m_2?, changed: Int): a0_2? {
        var owner: a0_2? = null
        composer!!.e(-2068013981)
        val localOwner = composer.E(
            LocalOnBackDispatcherOwner
        ) as a0_2?
        composer.e(1680121597)

        var currentOwner: a0_2? = localOwner ?: d0_2.a(
            composer.E(
                AndroidCompositionLocals_androidKt.getLocalView()
            ) as View
        )

        // Closes the inner e(1680121597) group, and the final M() closes the outer one. Keep both
        // pairs balanced.
        composer.M()
        if (currentOwner == null) {
            val composeContext: Context =
                composer.E(AndroidCompositionLocals_androidKt.getLocalContext()) as Context
            var ctx: Context? = composeContext
            // Only ContextWrapper instances are checked, and the walk ends at the first context
            // that is not one.
            while (ctx is ContextWrapper) {
                if (ctx is a0_2) {
                    owner = ctx
                    break
                }
                ctx = (ctx as ContextWrapper).baseContext
            }
            if (owner != null) {
                currentOwner = owner
            }
        }
        composer.M()
        return currentOwner
    }
}

private object NullOnBackDispatcherOwnerProvider: () -> a0_2? {
    override fun invoke(): a0_2? = null
}
