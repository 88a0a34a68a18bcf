package app.nav

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import app.ui.tracking.PageTrackCallback

/**
 * Values the graph shares: the initialisers of its saved list and grid states, and the two page
 * callbacks that TrackedPage registers (its remember keys).
 */
object ItemClickHandler {
    val gridInit: () -> LazyGridState = { LazyGridState() }
    val listInit: () -> LazyListState = { LazyListState() }
    val pageKeyA: () -> Unit = PageTrackCallback.ENTER
    val pageKeyB: () -> Unit = PageTrackCallback.LEAVE
}
