/*
 * A FlowCollector whose emit does one of three jobs, chosen by the constructor and kept in mode.
 * Mode 0 maps a friend-screen pager page to a FriendPageTable, sends it to FriendViewModel and
 * stores it in initialTable. Mode 2 does the same for the home screen through HomeViewModel. Mode
 * 1 is a transform-latest step: each value replaces the running transform job. The file-level
 * suppression lets it reference kotlinx.coroutines internal types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.me

import androidx.compose.runtime.State
import app.ui.home.indexOfTable
import app.ui.home.tableForPage
import app.flow.internal.EditUiState
import com.zennovo.velnolix.data.FriendPageData
import com.zennovo.velnolix.data.FriendPageTable
import com.zennovo.velnolix.data.HomePageData
import com.zennovo.velnolix.data.HomePageTable
import com.zennovo.velnolix.viewmodel.main.home.HomeViewModel
import com.zennovo.velnolix.viewmodel.main.mine.FriendViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Each constructor sets only the fields its mode reads; the rest stay null.
 */
class TabSyncCollector private constructor(
    private val mode: Int,
    private val tabList: List<Any?>? = null,
    private val viewModel: Any? = null,
    private val initialTable: Ref.ObjectRef<FriendPageTable>? = null,
    private val defaultTable: HomePageTable? = null,
    private val pageState: State<*>? = null,
    private val scope: CoroutineScope? = null,
    private val job: Ref.ObjectRef<Job?>? = null,
    private val transformLatest: ChannelFlowTransformLatest<Any?, Any?>? = null,
    private val collector: FlowCollector<Any?>? = null
) : FlowCollector<Any?> {

    /**
     * Friend-screen constructor (mode 0). tabList's size matters only for an unknown page number.
     */
    constructor(
        tabList: List<Any?>,
        viewModel: FriendViewModel,
        initialTable: Ref.ObjectRef<FriendPageTable>,
        pageState: State<*>
    ) : this(0, tabList = tabList, viewModel = viewModel, initialTable = initialTable, pageState = pageState)

    // Private: its transform type is internal to kotlinx.coroutines.
    private constructor(
        job: Ref.ObjectRef<Job?>,
        scope: CoroutineScope,
        transformLatest: ChannelFlowTransformLatest<Any?, Any?>,
        collector: FlowCollector<Any?>
    ) : this(1, scope = scope, job = job, transformLatest = transformLatest, collector = collector)

    /**
     * Home-screen constructor (mode 2). initialTable is the fallback when the state holds no
     * selection.
     */
    constructor(
        initialTable: HomePageTable,
        tabList: List<Any?>,
        viewModel: HomeViewModel,
        pageState: State<*>
    ) : this(2, tabList = tabList, viewModel = viewModel, defaultTable = initialTable, pageState = pageState)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val index = (value as Number).toInt()
                // Throws if pageState is null or not an EditUiState. A null data only skips the
                // early return below.
                val currentState = pageState?.value as EditUiState
                val friendState = currentState.data as FriendPageData?
                val currentTab = friendState?.selectTable
                val currentList = tabList.orEmpty()
                // Stops when the page already matches the selected tab, so the view model is not
                // updated with the same table.
                if (currentTab != null && index == currentTab.tableIndex()) {
                    return
                }
                // For example, page 2 gives TABLE_FANS, while page 5 is not in the map and yields
                // null.
                val tableByIndex = mapOf(
                    0 to FriendPageTable.TABLE_FRIEND,
                    1 to FriendPageTable.TABLE_CONCERNED,
                    2 to FriendPageTable.TABLE_FANS,
                    3 to FriendPageTable.TABLE_BLACK_LIST
                )[index]
                // Unknown page index: fall back depending on how many tabs are shown
                val updatedTable = tableByIndex ?: run {
                    println("Invalid page index: $index for tableList size: ${currentList.size}")
                    // For example, page 5 with four tabs falls back to TABLE_FRIEND, and with
                    // three tabs to TABLE_BLACK_LIST.
                    when (currentList.size) {
                        4 -> FriendPageTable.TABLE_FRIEND
                        else -> FriendPageTable.TABLE_BLACK_LIST
                    }
                }
                val friendViewModel = viewModel as FriendViewModel
                friendViewModel.updatePageTable(updatedTable)
                initialTable?.element = updatedTable
            }

            1 -> {
                // Cancel and await the previous transform before starting the one for the new value
                job?.element?.apply {
                    cancel(ChildCancelledException())
                    join()
                }
                // UNDISPATCHED runs the transform on this thread up to its first suspension before
                // emit returns. The job is stored so the next emit can cancel it.
                job?.element = scope?.launch(start = CoroutineStart.UNDISPATCHED) {
                    val transform: suspend FlowCollector<Any?>.(Any?) -> Unit = transformLatest!!.transform
                    collector!!.transform(value)
                }
            }

            else -> {
                val indexValue = (value as Number).toInt()
                val currentState = pageState?.value as EditUiState
                val homeState = currentState.data as HomePageData?
                val currentTab =
                    homeState?.selectTable ?: defaultTable!!
                val currentList = tabList.orEmpty()
                // Both the position and the lookup take the current tab count. The view model
                // hears only about pages that differ from the selected tab's position.
                if (indexValue != currentTab.indexOfTable(currentList.size)
                ) {
                    val newTab = tableForPage(indexValue, currentList.size)
                    val homeViewModel = viewModel as HomeViewModel
                    homeViewModel.onTableSelected(newTab)
                }
            }
        }
    }
}
