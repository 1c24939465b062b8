/*
 * Back-press handler composable that calls the Composer API directly, with an explicit restart
 * group and change bits. It keeps one BackPressedCallback across recompositions. A SideEffect
 * copies the current enabled value into that callback after each applied composition. A
 * DisposableEffect adds the callback to the owner's dispatcher for the current lifecycle owner and
 * removes it on disposal. onBack is read through updated State.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui.compose

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

fun BackHandler(
    enabled: Boolean,
    onBack: () -> Unit,
    composer: Composer?,
    changed: Int,
    changed1: Int
) {
    var enabled = enabled
    // dirty gathers change bits per argument: enabled uses the 0x6 bits and onBack uses the 0x30
    // bits.
    var dirty = changed
    val restartComposer = composer!!.startRestartGroup(-361453782)
    // Bit 1 of changed1 marks enabled as not supplied, and bit 2 marks onBack. Otherwise the
    // argument is flagged 4 when changed returns true, else 2 (32 or 16 for onBack).
    if (changed1 and 1 != 0) {
        dirty = dirty or 6
    } else if (changed and 6 == 0) {
        dirty = dirty or if (restartComposer.changed(enabled)) 4 else 2
    }
    if (changed1 and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or if (restartComposer.changed(onBack)) 32 else 16
    }
    // dirty and 0x13 == 18 needs bits 2 and 16 set and bit 1 clear. With changed = 0 and both
    // changed checks false, dirty is 18, so the body is skipped when skipping is true.
    if (dirty and 0x13 == 18 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        // enabled defaults to true when not supplied
        if (changed1 and 1 != 0) {
            enabled = true
        }
        // `dirty shr 3 and 0xe` moves onBack's bits into the low slot. For example, dirty = 0x20
        // gives 4.
        val onBackState = ComposeRuntime.rememberUpdatedState(onBack, restartComposer, dirty shr 3 and 0xe)
        val backCallback: BackPressedCallback
        restartComposer.startReplaceableGroup(-971159753)
        var cachedCallback = restartComposer.rememberedValue()
        if (cachedCallback === Composer.Empty) {
            val anon: BackPressedCallback
                    = BackPressedCallback(enabled, onBackState)
            restartComposer.updateRememberedValue(anon)
            cachedCallback = anon
        }
        // The callback is created once with the first enabled value. Later values reach it only
        // through the isEnabled lambda below.
        backCallback = cachedCallback as BackPressedCallback
        restartComposer.endReplaceableGroup()
        restartComposer.startReplaceableGroup(-971159481)
        val invalid: Boolean = restartComposer.changed(backCallback) or restartComposer.changed(enabled)
        // Copies the var into a val so the lambda captures this composition's value rather than
        // the mutable variable.
        val enabled = enabled
        var cachedSideEffect = restartComposer.rememberedValue()
        // Rebuilt when backCallback or enabled has changed.
        if (invalid || cachedSideEffect === Composer.Empty) {
            val anon: () -> Unit = {
                backCallback.isEnabled = enabled
            }
            restartComposer.updateRememberedValue(anon)
            cachedSideEffect = anon
        }
        restartComposer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        ComposeRuntime.SideEffect(cachedSideEffect as () -> Unit, restartComposer, 0)
        // Throws IllegalStateException with this message when no dispatcher owner is found.
        val currentOnBackPressedDispatcherOwner: OnBackPressedDispatcherOwner =
            checkNotNull(OnBackDispatcherOwnerLocator.findOnBackPressedOwner(restartComposer, 6)) {
                "No " +
                        "OnBackPressedDispatcherOwner was provided via " +
                        "LocalOnBackPressedDispatcherOwner"
            }
        val onBackPressedDispatcher: OnBackPressedDispatcher =
            currentOnBackPressedDispatcherOwner.onBackPressedDispatcher
        val lifecycleOwner: LifecycleOwner =
            restartComposer.consume(LocalLifecycleOwner)
        restartComposer.startReplaceableGroup(-971159120)
        val invalidEffect = restartComposer.changed(onBackPressedDispatcher) or
                restartComposer.changed(lifecycleOwner) or
                restartComposer.changed(backCallback)
        var cachedEffect = restartComposer.rememberedValue()
        if (invalidEffect || cachedEffect === Composer.Empty) {
            // Rebuilt when the dispatcher, lifecycleOwner or backCallback has changed.
            // Disposal calls backCallback.remove().
            val anon: (DisposableEffectScope) -> DisposableEffectResult = {
                onBackPressedDispatcher.addCallback(lifecycleOwner, backCallback)
                OnBackDisposable(backCallback)
            }
            restartComposer.updateRememberedValue(anon)
            cachedEffect = anon
        }
        restartComposer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        ComposeRuntime.DisposableEffect(
            lifecycleOwner,
            onBackPressedDispatcher,
            cachedEffect as (DisposableEffectScope) -> DisposableEffectResult,
            restartComposer,
            0
        )
    }
    // When endRestartGroup returns null, no restart lambda is registered and the function simply
    // returns.
    val scope = restartComposer.endRestartGroup() ?: return
    scope.updateScope(
        { nextComposer: Composer, _: Int ->
            BackHandler(
                enabled,
                onBack,
                nextComposer,
                changed or 1,
                changed1
            )
        }
    )
}

/**
 * Unchecked cast. If the State holds anything other than a () -> Unit, the ClassCastException is
 * thrown at press time rather than here.
 */
@Suppress("UNCHECKED_CAST")
fun readCallback(value: State<*>): () -> Unit = value.value as () -> Unit

private class OnBackDisposable(private val callback: OnBackPressedCallback) :
    DisposableEffectResult {
    override fun dispose() {
        // Detaches the callback from the dispatcher it was added to in the effect.
        callback.remove()
    }
}

/**
 * The enabled constructor argument only sets the initial state. Later changes arrive through the
 * SideEffect in BackHandler.
 */
private class BackPressedCallback(
    enabled: Boolean,
    private val state: State<*>
) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        // The State is read at press time, so the newest onBack runs even though this object was
        // created in the first composition.
        readCallback(state).invoke()
    }
}
