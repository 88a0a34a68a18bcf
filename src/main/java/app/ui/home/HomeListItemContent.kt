/*
 * Composes one row of the home list: a banner item becomes a padded AutoScrollBanner, and any
 * other item a HomeChatItem that is told its position and the list length. Unlike the grid cell,
 * this row reads its index, so the index slot takes part in the skip check. The items list from
 * the constructor is used only for its size.
 */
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
import androidx.compose.ui.unit.dp
import app.ui.compose.call
import app.ui.me.DispatchLambda2
import com.zennovo.velnolix.data.HomeUserData

class HomeListItemContent(
    val items: List<Any>,
    val onUserClick: (HomeUserData) -> Unit,
    flags: Int,
    val onCallClick: (HomeUserData, Int) -> Unit,
    val onBannerClick: (String) -> Unit,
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
        // This uses the grid cell's scheme with three slots. An unknown slot is asked of the
        // composer and set to changed (4, 32, 256) or unchanged (2, 16, 128). For example, with
        // only the index differing the value is 2 + 32 + 128 = 162.
        if ((`$changed` and 14) == 0) `$changed` = `$changed` or if (`$composer`.changed(`$this$items`)) 4 else 2
        if ((`$changed` and 112) == 0) `$changed` = `$changed` or if (`$composer`.changed(index)) 32 else 16
        if ((`$changed` and 896) == 0) `$changed` = `$changed` or if (`$composer`.changed(item)) 256 else 128
        // The body is skipped only when every checked slot reads unchanged and bit 0 is clear, so
        // 1170 = 2 + 16 + 128 + 1024. Any change or a forced recompose runs the body.
        // The pager passes 0, so bit 1024 stays clear and the body always runs.
        if ((`$changed` and 5851) == 1170 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -929919764, `$changed`, -1,
                    "com.zennovo.velnolix.ui.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:364)"
                )
            }
            // Separate group keys per branch keep the banner and chat layouts in distinct slot
            // groups.
            if (item.banner == 1) {
                `$composer`.startReplaceableGroup(1292530346)
                // A null bannerData emits nothing. Null pictures map to empty strings, so page
                // positions still match bannerList.
                item.bannerData?.let { bannerList ->
                    val adList: List<String> = bannerList.map { banner -> banner.bannerPic ?: "" }
                    // This is the grid banner's dispatcher but with kind 15, and it receives the
                    // tapped page index unchanged.
                    val onPageClick = DispatchLambda2(15, bannerList, `$this$items`, onBannerClick, context)
                    // The banner gets 12.dp of horizontal padding and none vertically, whereas the
                    // grid banner is unpadded.
                    `$composer`.call {
                        AutoScrollBanner(
                            ArrayList(adList),
                            { page -> onPageClick.invoke(page) },
                            modifier = Modifier
                                .padding(PaddingValues(12.dp, 0.dp)),
                        )
                    }
                }
                `$composer`.endReplaceableGroup()
            } else {
                `$composer`.startReplaceableGroup(1292531605)
                // The size is read only when the body runs, and the skip check does not track
                // items, so a change in items.size alone does not rerun this row.
                val totalCount = items.size
                `$composer`.call {
                    HomeChatItem(
                        index = index,
                        data = item,
                        count = totalCount,
                        onUserClick = onUserClick,
                        onCallClick = onCallClick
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
