package app.ui.home

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.flow.internal.EditUiState
import app.ui.me.DispatchLambda2
import app.ui.me.ValueCallbackLambda
import com.zennovo.velnolix.data.HomeBannerData
import com.zennovo.velnolix.data.HomePageData
import com.zennovo.velnolix.data.HomePageTable
import com.zennovo.velnolix.data.HomeUserData

/**
 * Cell content for the home grid. It matches the list version, except that index is never read and
 * flags is unused.
 */
class HomeGridItemContent(
    val table: HomePageTable,
    val onLoadMore: (Int) -> Unit,
    flags: Int,
    val onItemAction: ItemActionHandler,
    val onBannerClick: (HomeBannerData) -> Unit,
    val context: Context,
    val uiState: State<Any?>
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
        if ((`$changed` and 14) == 0) `$changed` = `$changed` or if (`$composer`.changed(`$this$items`)) 4 else 2
        if ((`$changed` and 896) == 0) `$changed` = `$changed` or if (`$composer`.changed(item)) 256 else 128
        // The mask 5771 leaves out the index slot. 1154 = 2 + 128 + 1024 means the scope, the item
        // and the last slot are all unchanged, with bit 0 clear.
        if ((`$changed` and 5771) == 1154 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1119186861, `$changed`, -1,
                    "com.zennovo.velnolix.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:285)"
                )
            }
            if (item.banner == 1) {
                `$composer`.startReplaceableGroup(1292526493)
                // When bannerData is null, no banner is drawn. Pictures map one-to-one onto
                // bannerList, with empty strings in place of nulls.
                item.bannerData?.let { bannerList ->
                    val adList: List<String> = bannerList.map { banner -> banner.bannerPic ?: "" }
                    AutoScrollBanner(
                        bannerList = adList,
                        onItemClick = DispatchLambda2(16, bannerList, `$this$items`, onBannerClick, context),
                        modifier = Modifier.graphicsLayer(gridBannerLayer),
                        0L,
                        `$composer`,
                        392
                    )
                }
                `$composer`.endReplaceableGroup()
            } else {
                `$composer`.startReplaceableGroup(1292527654)
                // Selection is compared by reference. A cell counts as selected when there is no
                // page data or no selectTable, or when selectTable is the same instance as table.
                // An equal but separate object does not count as selected.
                val current = (uiState.value as EditUiState<HomePageData?>).data?.selectTable ?: table
                val isSelected = current === table
                val pageData = (uiState.value as EditUiState<HomePageData?>).data
                val selectTable = pageData?.selectTable ?: table
                // Wrapper callbacks are kept in the composition and rebuilt only when the wrapped callback changes.
                val loadMore = onLoadMore
                val loadMoreChanged = `$composer`.changed(loadMore)
                // Remembered values are read in call order, so this read must stay ahead of the
                // itemAction read.
                var loadMoreCallback = `$composer`.rememberedValue()
                if (loadMoreChanged || loadMoreCallback === Composer.Empty) {
                    loadMoreCallback = ValueCallbackLambda(loadMore, 21)
                    `$composer`.updateRememberedValue(loadMoreCallback)
                }
                val itemAction = onItemAction
                val itemActionChanged = `$composer`.changed(itemAction)
                var itemActionCallback = `$composer`.rememberedValue()
                if (itemActionChanged || itemActionCallback === Composer.Empty) {
                    itemActionCallback = ItemActionLambda(itemAction, 1)
                    `$composer`.updateRememberedValue(itemActionCallback)
                }
                // Only the item flags are forwarded, shifted into HomeChatItem's user slot. No
                // flags are passed for isSelected.
                HomeGridItem(
                    isSelected = isSelected,
                    user = item,
                    selectTable = selectTable,
                    onLoadMore = loadMoreCallback as (Int) -> Unit,
                    onItemAction = itemActionCallback as (HomeUserData, String) -> Unit,
                    `$composer`,
                    (HomeUserData.`$stable` shl 3) or ((`$changed` shr 3) and 112)
                )
                `$composer`.endReplaceableGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
