/*
 * Supplies default values as no-argument functions picked by a kind code: a new sheet or display
 * state, Unit, a new AppUiState for kind 6 or any unknown code, or a thrown error.
 */
package ui.basic

import app.nav.AppUiState

class BackRefreshEffect private constructor(private val kind: Int) : () -> Any? {
    companion object {
        val DEFAULT_STATE = BackRefreshEffect(0)
        val DEFAULT_ITEM = BackRefreshEffect(1)
        val DEFAULT_UNIT = BackRefreshEffect(2)
        val DEFAULT_UNIT_ALT = BackRefreshEffect(3)
        val NAV_HOST_MISSING = BackRefreshEffect(4)
        val NAV_ACTIONS_MISSING = BackRefreshEffect(5)
        val DEFAULT_SCOPE = BackRefreshEffect(6)
    }

    override fun invoke(): Any? = when (kind) {
        0 -> ContentVisibilityState()
        1 -> DisplayState()
        2 -> Unit
        3 -> Unit
        // Kinds 4 and 5 never return, because error throws an IllegalStateException.
        4 -> error("NavHostController not provided")
        5 -> error("NavigationActions not provided")
        else -> AppUiState()
    }

}
