/*
 * Logs pageIndex, then watches the pager's current page and hands each new value to a
 * TabSyncCollector, which pushes the matching friend tab to the view model and into tabRef.
 */
package app.ui.me

import android.util.Log
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.zennovo.velnolix.data.FriendPageTable
import com.zennovo.velnolix.viewmodel.main.mine.FriendViewModel
import kotlin.jvm.internal.Ref

suspend fun PagerIndexObserver(
    pageIndex: String,
    pagerState: PagerState,
    tabs: ArrayList<FriendPageTable>,
    friendViewModel: FriendViewModel,
    tabRef: Ref.ObjectRef<FriendPageTable>,
    selectedFlag: State<*>
) {
    Log.d("FriendListScreen", "===index: $pageIndex")
    // snapshotFlow emits only when currentPage changes, and collect suspends until this coroutine
    // is cancelled.
    snapshotFlow {
        pagerState.currentPage
    }.collect(TabSyncCollector(tabs, friendViewModel, tabRef, selectedFlag))
}
