package app.ui.home

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.flow.internal.EditUiState
import app.ui.me.DispatchLambda2
import com.zennovo.velnolix.data.HomePageData
import com.zennovo.velnolix.data.HomePageTable
import com.zennovo.velnolix.data.HomeUserData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.graphicsLayer
import app.ui.me.ValueCallbackLambda
import com.zennovo.velnolix.data.HomeBannerData

/**
 * Cell content for the home grid. It matches the list version, except that index is never read and
 * flags is unused.
 */
class HomeGridItemContent(
    val table: HomePageTable,
    val onUserClick: (HomeUserData) -> Unit,
    flags: Int,
    val onCallClick: (HomeUserData, Int) -> Unit,
    val onBannerClick: (String) -> Unit,
    val context: Context,
    val uiState: State<EditUiState>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int, item: HomeUserData) {
        if (item.banner == 1) {
            // When bannerData is null, no banner is drawn. Pictures map one-to-one onto
            // bannerList, with empty strings in place of nulls.
            item.bannerData?.let { bannerList ->
                val adList: List<String> = bannerList.map { banner -> banner.bannerPic ?: "" }
                // A tap opens the banner's link; a banner without a link only shows a toast.
                val onPageClick = DispatchLambda2(16, bannerList, scope, onBannerClick, context)
                AutoScrollBanner(
                    ArrayList(adList),
                    { page -> onPageClick.invoke(page) },
                    Modifier
                )
            }
        } else {
            // Selection is compared by reference. A cell counts as selected when there is no
            // page data or no selectTable, or when selectTable is the same instance as table.
            // An equal but separate object does not count as selected.
            val pageData = uiState.value.data as HomePageData?
            val current = pageData?.selectTable ?: table
            val isSelected = current === table
            val selectTable = pageData?.selectTable ?: table
            HomeGridItem(isSelected, item, selectTable, onUserClick, onCallClick)
        }
    }
}
