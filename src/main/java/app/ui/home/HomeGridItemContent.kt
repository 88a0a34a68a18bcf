/*
 * Composes one cell of the home grid: a banner item becomes an AutoScrollBanner and any other item
 * a HomeGridItem. The invoke method first records which inputs changed and skips the body when
 * none that matter did. Otherwise it opens a separate replaceable group for each branch. The
 * selected table is read from uiState on each run, so a new selection reaches every non-banner
 * cell through that state.
 */
package app.ui.home

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.flow.internal.EditUiState
import app.ui.compose.call
import app.ui.me.DispatchLambda2
import com.zennovo.velnolix.data.HomePageData
import com.zennovo.velnolix.data.HomePageTable
import com.zennovo.velnolix.data.HomeUserData

class HomeGridItemContent(
    val table: HomePageTable,
    val onUserClick: (HomeUserData) -> Unit,
    flags: Int,
    val onCallClick: (HomeUserData, Int) -> Unit,
    val onBannerClick: (String) -> Unit,
    val context: Context,
    val uiState: State<EditUiState>
) : Function5<LazyGridItemScope, Int, HomeUserData, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyGridItemScope,
        p2: Int,
        p3: HomeUserData,
        p4: Composer,
        p5: Int
    ) {
        val `$this$items` = p1
        val item = p3
        val `$composer` = p4
        @Suppress("NAME_SHADOWING") var `$changed` = p5
        // Each input owns three bits of $changed. When the caller left a slot at 0, the composer
        // is asked, and the slot gets 4 for changed or 2 for unchanged. For example, p5 = 0 with
        // scope and item unchanged gives 2 or 128 = 130. The index slot is never filled, because
        // the body never reads p2.
        if ((`$changed` and 14) == 0) `$changed` = `$changed` or if (`$composer`.changed(`$this$items`)) 4 else 2
        if ((`$changed` and 896) == 0) `$changed` = `$changed` or if (`$composer`.changed(item)) 256 else 128
        // The mask 5771 leaves out the index slot. 1154 = 2 + 128 + 1024 means the scope, the item
        // and the last slot are all unchanged, with bit 0 clear.
        // The pager passes 0, so bit 1024 stays clear and the body always runs.
        if ((`$changed` and 5771) == 1154 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1119186861, `$changed`, -1,
                    "com.zennovo.velnolix.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:285)"
                )
            }
            // Each branch has its own group key, so an item that switches between banner and
            // non-banner replaces its slots instead of mixing the two layouts.
            if (item.banner == 1) {
                `$composer`.startReplaceableGroup(1292526493)
                // With null bannerData the group stays empty and nothing is drawn. Null pictures
                // map to empty strings, so adList keeps one entry per banner and a page position
                // also indexes bannerList.
                item.bannerData?.let { bannerList ->
                    val adList: List<String> = bannerList.map { banner -> banner.bannerPic ?: "" }
                    // A tap opens the banner's link; a banner without a link only shows a toast.
                    val onPageClick = DispatchLambda2(16, bannerList, `$this$items`, onBannerClick, context)
                    `$composer`.call {
                        AutoScrollBanner(
                            ArrayList(adList),
                            { page -> onPageClick.invoke(page) },
                            Modifier
                        )
                    }
                }
                `$composer`.endReplaceableGroup()
            } else {
                `$composer`.startReplaceableGroup(1292527654)
                // The cast is nullable: null data leaves pageData null, while data of another type
                // throws ClassCastException. Reading uiState.value here makes this cell recompose
                // when that state changes.
                val pageData = uiState.value.data as HomePageData?
                val current = pageData?.selectTable ?: table
                // The comparison is by identity. It is true when no table is selected yet or when
                // the selected table is this very instance, so an equal but distinct table object
                // counts as unselected.
                val isSelected = current === table
                val selectTable = pageData?.selectTable ?: table
                `$composer`.call {
                    HomeGridItem(
                        isSelected,
                        item,
                        selectTable,
                        onUserClick,
                        onCallClick
                    )
                }
                `$composer`.endReplaceableGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
