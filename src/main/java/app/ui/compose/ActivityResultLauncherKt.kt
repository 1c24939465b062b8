/*
 * Remembers an activity-result launcher across recompositions, calling the Composer API directly.
 * The returned ResultLauncher wraps a ResultHolder. A DisposableEffect registers the contract with
 * the registry under a saved random key, binds the registry's launcher into the holder, and clears
 * the holder on disposal. Contract and callback are kept in updated State objects.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui.compose

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import java.util.UUID

fun <I, O> rememberResultLauncher(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
    composer: Composer?,
    changed: Int
): ResultLauncher<I> {
    composer!!.startReplaceableGroup(-1408504823)
    // `changed and 0xe` takes the contract's change bits, and `changed shr 3 and 0xe` moves
    // onResult's bits into the same slot. For example, changed = 0x14 gives 0x4 for contract and
    // 0x2 for onResult.
    val currentContract: State<*> = ComposeRuntime.rememberUpdatedState(contract, composer, changed and 0xe)
    val currentOnResult: State<*> = ComposeRuntime.rememberUpdatedState(onResult, composer, changed shr 3 and 0xe)
    val key: String =
        ComposeRuntime.rememberSaveable(emptyArray<Any>(), null, null, UuidFactory, composer, 3072, 6)
    // checkNotNull throws IllegalStateException with this message when the locator returns null.
    val registryOwner: ActivityResultRegistryOwner
            = checkNotNull(ActivityResultOwnerLocator.findResultRegistryOwner(composer, 6)) { "No ActivityResultRegistryOwner was " +
            "provided via LocalActivityResultRegistryOwner" }
    val registry: ActivityResultRegistry = registryOwner.activityResultRegistry
    composer.startReplaceableGroup(-1672765924)
    val cachedHolder = composer.rememberedValue()
    // A new holder is built only when the cached value is identical to Composer.Empty. Otherwise
    // the cached one is cast back.
    val holder: ResultHolder<I> = if (cachedHolder === Composer.Empty) {
        val anon: ResultHolder<I> = ResultHolder()
        composer.updateRememberedValue(anon)
        anon
    } else {
        @Suppress("UNCHECKED_CAST")
        cachedHolder as ResultHolder<I>
    }
    composer.endReplaceableGroup()
    composer.startReplaceableGroup(-1672765850)
    val cachedLauncher = composer.rememberedValue()
    val resultLauncher: ResultLauncher<I> = if (cachedLauncher === Composer.Empty) {
        // The launcher is built once with the first holder and the contract State. Later contracts
        // reach it only through currentContract.
        val anon: ResultLauncher<I>
                = ResultLauncher(holder, currentContract)

        composer.updateRememberedValue(anon)
        anon
    } else {
        @Suppress("UNCHECKED_CAST")
        cachedLauncher as ResultLauncher<I>
    }
    composer.endReplaceableGroup()
    composer.startReplaceableGroup(-1672765582)
    // A change in any of these five values rebuilds the effect lambda. The registration itself is
    // redone only when a DisposableEffect key (registry, key or contract) changes.
    val invalid = composer.changed(holder) or composer.changed(registry) or
            composer.changed(key) or composer.changed(contract) or
            composer.changed(currentOnResult)
    var cachedEffect = composer.rememberedValue()
    if (invalid || cachedEffect === Composer.Empty) {
        val anon: (DisposableEffectScope) -> DisposableEffectResult
                = { it ->
            val launcher = registry.register(
                key,
                contract
            ) { res ->
                // the latest callback is read at delivery time
                @Suppress("UNCHECKED_CAST")
                val cur = currentOnResult.value as (O) -> Unit
                @Suppress("UNCHECKED_CAST")
                run { cur((res as O)) }
            }
            holder.bind(launcher)
            ResultLauncherDisposable(holder)
        }
        composer.updateRememberedValue(anon)
        cachedEffect = anon
    }
    composer.endReplaceableGroup()
    @Suppress("UNCHECKED_CAST")
    ComposeRuntime.DisposableEffect(registry, key, contract, cachedEffect as (DisposableEffectScope) -> DisposableEffectResult, composer, changed shl 6 and 0x380)
    // Closes the group opened at the start. Each startReplaceableGroup in this function has a
    // matching endReplaceableGroup().
    composer.endReplaceableGroup()
    return resultLauncher
}

private object UuidFactory : () -> String {
    override fun invoke(): String = UUID.randomUUID().toString()
}

private class ResultLauncherDisposable(private val holder: ResultHolder<*>) :
    DisposableEffectResult {
    /**
     * DisposableEffect runs this before the effect runs again for new keys, so the old launcher is
     * cleared before a new one is bound.
     */
    override fun dispose() {
        holder.clear()
    }
}
