package app.ui.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import z3.g2_2
import z3.m_2
import z3.w_2

object ActivityResultOwnerLocator {
    private val LocalActivityResultOwner: g2_2 =
        w_2.d(
            null,
            NullActivityResultOwnerProvider,
            1,
            null
        )

    /**
     * Returns the composition local value if set. Otherwise it returns the first ContextWrapper in
     * the baseContext chain that is an l1.f_2, or null if neither exists. The caller's
     * checkNotNull turns null into an error.
     */
    fun findResultRegistryOwner(composer: m_2?, changed: Int): l1.f_2? {
        var owner: l1.f_2? = null
        composer!!.e(1418020823)
        var localOwner = composer.E(LocalActivityResultOwner) as l1.f_2?

        if (localOwner == null) {
            // walk the context wrappers until one is a registry owner
            val composeContext: Context = composer.E(AndroidCompositionLocals_androidKt.getLocalContext()) as Context
            var ctx: Context? = composeContext
            while (true) {
                // The walk stops at the first non-wrapper, so a base context that is an l1.f_2 but
                // not a ContextWrapper is never returned.
                if (ctx !is ContextWrapper) {
                    break
                }
                if (ctx is l1.f_2) {
                    owner = ctx
                    break
                }
                ctx = ctx.baseContext
            }
            if (owner != null) localOwner = owner
        }
        composer.M()
        return localOwner
    }
}

private object NullActivityResultOwnerProvider : () -> l1.f_2? {
    override fun invoke(): l1.f_2? = null
}
