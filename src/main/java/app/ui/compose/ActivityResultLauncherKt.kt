package app.ui.compose

import i4.b_2
import z3.i0_2
import z3.j0_2
import z3.l0_2
import z3.m3_2
import z3.m_2
import z3.w3_2
import java.util.UUID

fun <I, O> rememberResultLauncher(
    contract: m1.a_2<I, O>,
    onResult: (O) -> Unit,
    composer: m_2?,
    changed: Int
): ResultLauncher<I> {
    composer!!.e(-1408504823)
    // changed and 0xe takes the contract bits, and changed shr 3 and 0xe the onResult bits. For
    // example, changed = 0x16 gives 6 and 2.
    val currentContract: w3_2 = m3_2.k(contract, composer, changed and 0xe)
    val currentOnResult: w3_2 = m3_2.k(onResult, composer, changed shr 3 and 0xe)
    // The key comes from UuidFactory, a random UUID string for each invocation.
    val key: String =
        b_2.b(emptyArray<Any>(), null, null, UuidFactory, composer, 3072, 6) as String
    val registryOwner: l1.f_2
            = checkNotNull(ActivityResultOwnerLocator.findResultRegistryOwner(composer, 6)) { "No ActivityResultRegistryOwner was " +
            "provided via LocalActivityResultRegistryOwner" }
    val registry: l1.e_2 = registryOwner.w()
    composer.e(-1672765924)
    val cachedHolder = composer.f()
    // A new holder is built only when the cached value is identical to m_2.a.a(). Otherwise the
    // cached one is cast back.
    val holder: ResultHolder<I> = if (cachedHolder === m_2.a.a()) {
        val anon: ResultHolder<I> = ResultHolder()
        composer.H((anon))
        anon
    } else {
        @Suppress("UNCHECKED_CAST")
        cachedHolder as ResultHolder<I>
    }
    composer.M()
    composer.e(-1672765850)
    val cachedLauncher = composer.f()
    val resultLauncher: ResultLauncher<I> = if (cachedLauncher === m_2.a.a()) {
        val anon: ResultLauncher<I>
                = ResultLauncher(holder, currentContract)

        composer.H((anon))
        anon
    } else {
        @Suppress("UNCHECKED_CAST")
        cachedLauncher as ResultLauncher<I>
    }
    composer.M()
    composer.e(-1672765582)
    val invalid = composer.Q(holder) or composer.Q(registry) or
            composer.Q(key) or composer.Q(contract) or
            composer.Q(currentOnResult)
    var cachedEffect = composer.f()
    // The registration lambda is rebuilt when holder, registry, key, contract or currentOnResult
    // fails the Q check, or when nothing is cached yet.
    if (invalid || cachedEffect === m_2.a.a()) {
        val anon: (j0_2) -> i0_2
                = { it ->
            val launcher = registry.m(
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
        composer.H((anon))
        cachedEffect = anon
    }
    composer.M()
    @Suppress("UNCHECKED_CAST")
    l0_2.a(registry, key, contract, cachedEffect as (j0_2) -> i0_2, composer, changed shl 6 and 0x380)
    // Closes the e(-1408504823) group opened at the start. Each e(...) in this function has a
    // matching M().
    composer.M()
    return resultLauncher
}

private object UuidFactory : () -> String {
    override fun invoke(): String = UUID.randomUUID().toString()
}

private class ResultLauncherDisposable(private val holder: ResultHolder<*>) :
    i0_2 {
    override fun dispose() {
        holder.clear()
    }
}
