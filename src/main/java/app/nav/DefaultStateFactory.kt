/*
 * Supplies default state objects by kind: 0 gives a new AppUiState, 4 a LazyGridState, 5 a
 * LazyListState, and any other kind Unit.
 */
package app.nav

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState

class DefaultStateFactory(private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> AppUiState()
            4 -> LazyGridState()
            5 -> LazyListState()
            else -> Unit
        }
    }
}
