package app.ui.home

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.ui.me.DispatchLambda2
import app.ui.me.ValueCallbackLambda
import com.zennovo.velnolix.data.HomeBannerData
import com.zennovo.velnolix.data.HomeUserData

/**
 * Row content for the home list. Rows with banner == 1 draw a banner from bannerData, and every
 * other row draws a HomeChatItem. The flags argument is accepted but never read.
 */
class HomeListItemContent(
    val items: ArrayList<HomeUserData>,
    val onLoadMore: (Int) -> Unit,
    flags: Int,
    val onItemAction: ItemActionHandler,
    val onBannerClick: (HomeBannerData) -> Unit,
    val context: Context
) : Function5<LazyItemScope, Int, HomeUserData, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
        p3: HomeUserData,
        p4: Composer,
        p5: Int
    ) {
        val `$this$items` = p1
        val index = p2
        val item = p3
        val `$composer` = p4
        @Suppress("NAME_SHADOWING") var `$changed` = p5
        // Each argument owns a 3-bit slot in $changed: the scope at 14, index at 112 and item at
        // 896. An undecided slot is filled with 4, 32 or 256 when the value changed, and with 2,
        // 16 or 128 when it did not.
        if ((`$changed` and 14) == 0) `$changed` = `$changed` or if (`$composer`.changed(`$this$items`)) 4 else 2
        if ((`$changed` and 112) == 0) `$changed` = `$changed` or if (`$composer`.changed(index)) 32 else 16
        if ((`$changed` and 896) == 0) `$changed` = `$changed` or if (`$composer`.changed(item)) 256 else 128
        // The body is skipped only when every checked slot reads unchanged and bit 0 is clear, so
        // 1170 = 2 + 16 + 128 + 1024. Any change or a forced recompose runs the body.
        if ((`$changed` and 5851) == 1170 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -929919764, `$changed`, -1,
                    "com.zennovo.velnolix.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:364)"
                )
            }
            if (item.banner == 1) {
                // Banner rows and chat rows use different group keys, so a row that switches kind
                // gets fresh slots instead of reusing the other kind's.
                `$composer`.startReplaceableGroup(1292530346)
                // A banner row with null bannerData renders nothing. A null bannerPic becomes an
                // empty string, so adList keeps the same indexes as bannerList for the click
                // handler.
                item.bannerData?.let { bannerList ->
                    val adList: List<String> = bannerList.map { banner -> banner.bannerPic ?: "" }
                    AutoScrollBanner(
                        bannerList = adList,
                        onItemClick = DispatchLambda2(15, bannerList, `$this$items`, onBannerClick, context),
                        modifier = Modifier
                            .graphicsLayer(listBannerLayer)
                            .padding(PaddingValues(12.dp, 0.dp)),
                        0L,
                        `$composer`,
                        392
                    )
                }
                `$composer`.endReplaceableGroup()
            } else {
                `$composer`.startReplaceableGroup(1292531605)
                val totalCount = items.size
                // Wrapper callbacks are kept in the composition and rebuilt only when the wrapped callback changes.
                val loadMore = onLoadMore
                val loadMoreChanged = `$composer`.changed(loadMore)
                // Remembered values are read in call order, so this read must stay before the
                // itemAction read on every pass.
                var loadMoreCallback = `$composer`.rememberedValue()
                if (loadMoreChanged || loadMoreCallback === Composer.Empty) {
                    loadMoreCallback = ValueCallbackLambda(loadMore, 20)
                    `$composer`.updateRememberedValue(loadMoreCallback)
                }
                val itemAction = onItemAction
                val itemActionChanged = `$composer`.changed(itemAction)
                var itemActionCallback = `$composer`.rememberedValue()
                if (itemActionChanged || itemActionCallback === Composer.Empty) {
                    itemActionCallback = ItemActionLambda(itemAction, 0)
                    `$composer`.updateRememberedValue(itemActionCallback)
                }
                // Shifting by 3 moves the index and item flags down one slot, which lines them up
                // with HomeChatItem's index and user parameters.
                val shiftedChanged = `$changed` shr 3
                HomeChatItem(
                    index = index,
                    user = item,
                    totalCount = totalCount,
                    onLoadMore = loadMoreCallback as (Int) -> Unit,
                    onItemAction = itemActionCallback as (HomeUserData, String) -> Unit,
                    `$composer`,
                    (shiftedChanged and 14) or (HomeUserData.`$stable` shl 3) or (shiftedChanged and 112)
                )
                `$composer`.endReplaceableGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
