/*
 * Offers static pass-throughs to Compose runtime functions. Each one forwards its arguments
 * unchanged, so the Composer and bit masks the caller supplies reach the runtime as given. Callers
 * must be running inside a composition and must pass the Composer they received.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The runtime composables that the hand-ported functions in this package call, in their compiled
 * form: the Composer and the changed (and default) bits are passed explicitly. Kotlin source can
 * only call a composable from a composable, so these calls are made from Java.
 */
public final class ComposeRuntime {
    private ComposeRuntime() {
    }

    /**
     * Returns a State whose value is replaced with newValue on each recomposition, so long-lived
     * lambdas read the latest value without restarting.
     */
    public static <T> State<T> rememberUpdatedState(T newValue, Composer composer, int changed) {
        return SnapshotStateKt.rememberUpdatedState(newValue, composer, changed);
    }

    /**
     * Besides the changed bits, the defaults mask marks which optional parameters the runtime
     * replaces with their default values, so it must agree with the saver and key actually passed.
     */
    public static <T> T rememberSaveable(Object[] inputs, Saver<T, ?> saver, String key, Function0<? extends T> init,
                                  Composer composer, int changed, int defaults) {
        return RememberSaveableKt.rememberSaveable(inputs, saver, key, init, composer, changed, defaults);
    }

    /**
     * The effect runs when it enters the composition, and runs again whenever any key changes,
     * after the previous result has been disposed.
     */
    public static void DisposableEffect(Object key1, Object key2, Object key3,
                                 Function1<? super DisposableEffectScope, ? extends DisposableEffectResult> effect,
                                 Composer composer, int changed) {
        EffectsKt.DisposableEffect(key1, key2, key3, effect, composer, changed);
    }

    public static void DisposableEffect(Object key1, Object key2,
                                 Function1<? super DisposableEffectScope, ? extends DisposableEffectResult> effect,
                                 Composer composer, int changed) {
        EffectsKt.DisposableEffect(key1, key2, effect, composer, changed);
    }

    /**
     * Runs the effect after every successful recomposition.
     */
    public static void SideEffect(Function0<Unit> effect, Composer composer, int changed) {
        EffectsKt.SideEffect(effect, composer, changed);
    }
}
