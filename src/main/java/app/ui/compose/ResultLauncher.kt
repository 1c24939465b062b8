/*
 * ResultLauncher forwards launch to a ResultHolder whose launcher can be rebound, and reads its
 * contract from a State at each call. That way one launcher object stays usable while the
 * registration behind it changes.
 */
package app.ui.compose

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.State
import androidx.core.app.ActivityOptionsCompat

/**
 * Holds the launcher that the registry returned while the registration effect is active.
 */
class ResultHolder<I> {
    private var launcher: ActivityResultLauncher<I>? = null

    fun bind(launcher: ActivityResultLauncher<I>) {
        this.launcher = launcher
    }

    fun launch(input: I, options: ActivityOptionsCompat?) {
        // Throws IllegalStateException when launch is called before bind.
        launcher?.launch(input, options) ?: error("Launcher has not been initialized")
    }

    fun clear() {
        // Throws IllegalStateException if bind was never called.
        launcher?.unregister() ?: error("Launcher has not been initialized")
    }
}

/**
 * The launcher rememberResultLauncher returns: it stays the same across recompositions and
 * launches through whatever registration is current. Registration is handled by the composition.
 */
class ResultLauncher<I>(
    private val holder: ResultHolder<I>,
    private val currentContract: State<*>
) : ActivityResultLauncher<I>() {
    override fun launch(input: I, options: ActivityOptionsCompat?) {
        holder.launch(input, options)
    }

    override fun unregister() {
        // Always throws, so code holding this launcher cannot unregister it.
        throw UnsupportedOperationException("Registration is automatically handled by rememberResultLauncher")
    }

    /**
     * This is an unchecked cast: the State must hold an ActivityResultContract for the same input
     * type I, or later use fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getContract(): ActivityResultContract<I, *> =
        currentContract.value as ActivityResultContract<I, *>
}
