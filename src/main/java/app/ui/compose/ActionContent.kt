/*
 * Holds a sticky title's tab state, badge count and click callback so that invoking the object
 * renders StickyTitle with them.
 */
package app.ui.compose

import androidx.compose.runtime.Composable

class ActionContent(
    private val isViewPager: Boolean,
    private val currentTab: Int,
    private val badgeCount: Int,
    private val onClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke() {
        StickyTitle(
            isViewPager,
            currentTab,
            badgeCount,
            onClick,
        )
    }
}
