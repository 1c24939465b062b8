package app.ui.compose

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.LifecycleOwner
import i1.a0_2
import i1.w_2
import i1.x_2
import z3.i0_2
import z3.j0_2
import z3.l0_2
import z3.m3_2
import z3.m_2
import z3.w3_2

fun BackHandler(
    enabled: Boolean,
    onBack: () -> Unit,
    composer: m_2?,
    changed: Int,
    changed1: Int
) {
    var enabled = enabled
    var dirty = changed
    val restartComposer = composer!!.o(-361453782)
    // Bit 1 of changed1 marks enabled as not supplied, and bit 2 marks onBack. Otherwise the
    // argument is flagged 4 when c or Q returns true, else 2 (32 or 16 for onBack).
    if (changed1 and 1 != 0) {
        dirty = dirty or 6
    } else if (changed and 6 == 0) {
        dirty = dirty or if (restartComposer.c(enabled)) 4 else 2
    }
    if (changed1 and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x30 == 0) {
        dirty = dirty or if (restartComposer.Q(onBack)) 32 else 16
    }
    // dirty and 0x13 == 18 needs bits 2 and 16 set and bit 1 clear. With changed = 0, c false and
    // Q false, dirty is 18, so the body is skipped when r() is true.
    if (dirty and 0x13 == 18 && restartComposer.r()) {
        restartComposer.x()
    } else {
        // enabled defaults to true when not supplied
        if (changed1 and 1 != 0) {
            enabled = true
        }
        val onBackState = m3_2.k(onBack, restartComposer, dirty shr 3 and 0xe)
        val backCallback: BackPressedCallback
        restartComposer.e(-971159753)
        var cachedCallback = restartComposer.f()
        if (cachedCallback === m_2.a.a()) {
            val anon: BackPressedCallback
                    = BackPressedCallback(enabled, onBackState)
            restartComposer.H((anon))
            cachedCallback = anon
        }
        // The callback is created once with the first enabled value. Later values reach it only
        // through the j(enabled) lambda below.
        backCallback = cachedCallback as BackPressedCallback
        restartComposer.M()
        restartComposer.e(-971159481)
        val invalid: Boolean = restartComposer.Q(backCallback) or restartComposer.c(enabled)
        // Captures a fixed copy of the var for the lambda below.
        val enabled = enabled
        var cachedSideEffect = restartComposer.f()
        // Rebuilt when backCallback fails the Q check or enabled fails the c check.
        if (invalid || cachedSideEffect === m_2.a.a()) {
            val anon: () -> Unit = {
                backCallback.j(enabled)
            }
            restartComposer.H((anon))
            cachedSideEffect = anon
        }
        restartComposer.M()
        @Suppress("UNCHECKED_CAST")
        l0_2.g(cachedSideEffect as () -> Unit, restartComposer, 0)
        val currentOnBackPressedDispatcherOwner: a0_2 =
            checkNotNull(OnBackDispatcherOwnerLocator.findOnBackPressedOwner(restartComposer, 6)) {
                "No " +
                        "OnBackPressedDispatcherOwner was provided via " +
                        "LocalOnBackPressedDispatcherOwner"
            }
        val onBackPressedDispatcher: x_2 =
            currentOnBackPressedDispatcherOwner.j()
        val lifecycleOwner: LifecycleOwner =
            restartComposer.E(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner())
                    as LifecycleOwner
        restartComposer.e(-971159120)
        val invalidEffect = restartComposer.Q(onBackPressedDispatcher) or
                restartComposer.Q(lifecycleOwner) or
                restartComposer.Q(backCallback)
        var cachedEffect = restartComposer.f()
        if (invalidEffect || cachedEffect === m_2.a.a()) {
            // Rebuilt when the dispatcher, lifecycleOwner or backCallback fails the Q check.
            // Disposal calls backCallback.h().
            val anon: (j0_2) -> i0_2 = {
                onBackPressedDispatcher.h(lifecycleOwner, backCallback)
                OnBackDisposable(backCallback)
            }
            restartComposer.H((anon))
            cachedEffect = anon
        }
        restartComposer.M()
        @Suppress("UNCHECKED_CAST")
        l0_2.b(
            lifecycleOwner,
            onBackPressedDispatcher,
            cachedEffect as (j0_2) -> i0_2,
            restartComposer,
            0
        )
    }
    val scope = restartComposer.u() ?: return
    // The restart passes changed or 1. Bit 1 then keeps dirty and 0x13 from equalling 18, so the
    // body always runs on that call. Unsupplied enabled is re-defaulted because changed1 is passed
    // unchanged.
    scope.a(
        { nextComposer: m_2, _: Int ->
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

@Suppress("UNCHECKED_CAST")
private fun unwrapCallback(value: w3_2): () -> Unit = value.value as () -> Unit

fun readCallback(value: w3_2): () -> Unit = unwrapCallback(value)

private class OnBackDisposable(private val callback: w_2) :
    i0_2 {
    override fun dispose() {
        callback.h()
    }
}

private class BackPressedCallback(
    enabled: Boolean,
    private val state: w3_2
) : w_2(enabled) {
    /**
     * Reads state on every call, so the latest onBack runs without recreating the callback.
     */
    override fun d() {
        readCallback(state).invoke()
    }
}
