/*
 * Adapts a HomeViewModelAction to a plain no-argument function by forwarding each call to it.
 */
package ui.basic

import app.ui.home.HomeViewModelAction

class ActionWrapper(private val action: HomeViewModelAction) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
