/*
 * Subclasses supply the three hooks; observersStarted starts false, and nothing in this class ever
 * sets it.
 */
package app.base

import androidx.lifecycle.ViewModel

/**
 * A view model that BindingFragment drives: observers start once, polling runs while resumed.
 */
abstract class BaseViewModel : ViewModel() {
    var observersStarted = false

    abstract fun startObservers()

    abstract fun startPolling()

    abstract fun stopPolling()
}
