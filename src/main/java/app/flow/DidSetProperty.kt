/*
 * Holds a ScaleType that starts at FIT_CENTER and runs the callback after every assignment, even
 * when the new value equals the old one.
 */
package app.flow

import ai.priledex.ui.view.PriledexVectorView.ScaleType
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DidSetProperty constructor(
    private val callback: () -> Unit
) : ObservableProperty<ScaleType>(
    initialValue = ScaleType.FIT_CENTER
) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: ScaleType,
        newValue: ScaleType
    ) = callback()
}
