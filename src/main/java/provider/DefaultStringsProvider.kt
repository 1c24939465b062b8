/*
 * Implementers supply only loadStrings(); provideDefault() calls it again on every call, with
 * nothing cached here.
 */
package provider

import chat.model.StringsConfiguration

/**
 * The chat's texts when the host sets none, from the string resources.
 */
interface DefaultStringsProvider {
    fun loadStrings(): StringsConfiguration

    fun provideDefault(): StringsConfiguration = loadStrings()
}
