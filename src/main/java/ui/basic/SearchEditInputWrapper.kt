/*
 * Packs the arguments for one PullToRefresh call into an object, so the call can be made later
 * from a composable context.
 */
package ui.basic

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.home.MineSettingAction

/**
 * Stores every argument privately, without checking or changing any of them.
 */
class SearchEditInputWrapper(private val enabled: Boolean,
                             private val singleLine : Boolean,
                             private val scrollState: ScrollState,
                             private val focused : Boolean,
                             private val leadingAction : () -> Unit,
                             private val trailingAction : () -> Unit,
                             private val modifier : Modifier,
                             private val content : @Composable (ColumnScope.() -> Unit)) {
    /**
     * Forwards all eight stored values in constructor order.
     */
    @Composable
    operator fun invoke() {
        PullToRefresh(enabled, singleLine, scrollState, focused, leadingAction, trailingAction, modifier, content)
    }
}
