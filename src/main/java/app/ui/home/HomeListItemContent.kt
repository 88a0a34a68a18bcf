package app.ui.home

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.me.DispatchLambda2
import com.zennovo.velnolix.data.HomeUserData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.graphicsLayer
import app.ui.me.ValueCallbackLambda
import com.zennovo.velnolix.data.HomeBannerData

/**
 * Row content for the home list. Rows with banner == 1 draw a banner from bannerData, and every
 * other row draws a HomeChatItem. The flags argument is accepted but never read.
 */
class HomeListItemContent(
    val items: List<Any>,
    val onUserClick: (HomeUserData) -> Unit,
    flags: Int,
    val onCallClick: (HomeUserData, Int) -> Unit,
    val onBannerClick: (String) -> Unit,
    val context: Context
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int, item: HomeUserData) {
        if (item.banner == 1) {
            // A banner row with null bannerData renders nothing. A null bannerPic becomes an
            // empty string, so adList keeps the same indexes as bannerList for the click
            // handler.
            item.bannerData?.let { bannerList ->
                val adList: List<String> = bannerList.map { banner -> banner.bannerPic ?: "" }
                val onPageClick = DispatchLambda2(15, bannerList, scope, onBannerClick, context)
                AutoScrollBanner(
                    ArrayList(adList),
                    { page -> onPageClick.invoke(page) },
                    Modifier.padding(PaddingValues(12.dp, 0.dp))
                )
            }
        } else {
            HomeChatItem(index, item, items.size, onUserClick, onCallClick)
        }
    }
}
