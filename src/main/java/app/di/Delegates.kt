package app.di

import kotlin.properties.ReadOnlyProperty

/**
 * One instance for the locator's life, built on its first read.
 */
internal fun <T> single(initializer: () -> T): Lazy<T> = lazy(initializer)

/**
 * A new instance on every read.
 */
internal fun <T> factory(initializer: () -> T): ReadOnlyProperty<Any?, T> =
    ReadOnlyProperty { _, _ -> initializer() }
