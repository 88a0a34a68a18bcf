package ui.basic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.me.ClickActionLambda

/**
 * Bundles every list setting so the list can be called as one composable. invoke passes all of
 * them on unchanged to ChatSwipeRefresh.
 */
class LazyListScaffold(
    private val reverseLayout: Boolean,
    private val userScrollEnabled: Boolean,
    private val headerContent: @Composable () -> Unit,
    private val footerContent: @Composable () -> Unit,
    private val items: List<Any?>,
    private val nestedScroll: Boolean,
    private val clipToBounds: Boolean,
    private val callbacks: ClickActionLambda,
    private val modifier: Modifier,
    private val listState: LazyListState,
    private val contentPadding: PaddingValues,
    private val verticalArrangement: Arrangement.Vertical,
    private val horizontalAlignment: Alignment.Horizontal,
    private val keyProvider: ((Int, Any?) -> Any)?,
    private val contentTypeProvider: (Int, Any?) -> Any?,
    private val itemContent: @Composable LazyItemScope.(Int, Any?) -> Unit
) {
    @Composable operator fun invoke() {
        // Arguments are passed by position, so this order must match ChatSwipeRefresh's
        // parameters. Swapping neighbouring Booleans such as nestedScroll and clipToBounds would
        // still compile but silently change behaviour.
        @Suppress("UNCHECKED_CAST")
        ChatSwipeRefresh(
            reverseLayout, userScrollEnabled, headerContent, footerContent, items as List<Any>, nestedScroll,
            clipToBounds, { callbacks() },
            modifier, listState, contentPadding, verticalArrangement, horizontalAlignment, keyProvider,
            contentTypeProvider, itemContent
        )
    }
}
