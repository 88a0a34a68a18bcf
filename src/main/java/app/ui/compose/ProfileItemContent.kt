/*
 * Bundles the arguments for a ScrollableAppBar so a caller can build them once and render the bar
 * by invoking the object. These arguments are profile data, selection flags, badge offsets, the
 * tab and click handlers. Every field is passed on in declaration order.
 */
package app.ui.compose

import app.callbacks.ActivityAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import com.zennovo.velnolix.data.UserInfoData

class ProfileItemContent(
    private val isForSettings: Boolean,
    private val isSelected: Boolean,
    private val userInfo: UserInfoData,
    private val modifier: Modifier,
    private val badgeOffsetX: Float,
    private val badgeOffsetY: Float,
    private val showExpand: MutableFloatState,
    private val navTab: Int,
    private val onProfileClick: () -> Unit,
    private val onProfileLongClick: () -> Unit,
    private val configProvider: ActivityAction,
    private val bestIndicator: DiscoverRoutes,
) {
    @Composable
    operator fun invoke() {
        // showExpand is a MutableFloatState, so ScrollableAppBar gets the same state object the
        // creator holds, and both see any change to its value.
        ScrollableAppBar(
            isForSettings,
            isSelected,
            userInfo,
            modifier,
            badgeOffsetX,
            badgeOffsetY,
            showExpand,
            navTab,
            onProfileClick,
            onProfileLongClick,
            configProvider,
            bestIndicator,
        )
    }
}
