/*
 * Thin wrappers over Apollo's Input factories that add no logic of their own; absent() omits the
 * field whatever value the caller holds.
 */
package optional

import com.apollographql.apollo.api.Input

/**
 * Apollo inputs under the names the request factory uses: a null value leaves the input absent,
 * so it is not sent at all.
 */
object OptionalValue {
    fun <V> presentIfNotNull(value: V?): Input<V> = Input.optional(value)

    fun <V> absent(): Input<V> = Input.absent()
}
