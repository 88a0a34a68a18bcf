package app.ui.me

import androidx.compose.runtime.Composable
import app.chat.ui.backNameDialog
import app.ui.home.RealNameAuthContentLayout
import app.ui.home.RealPersonAuthContentLayout
import ui.basic.DefaultNoMoreDataUI
import ui.basic.HalfLoadingUI
import ui.basic.InfiniteRotatingImage
import ui.basic.LoadMoreUI
import ui.basic.LoadingUI
import ui.basic.PermissionInfoListUI
import ui.basic.RefreshPullUI
import ui.basic.RefreshPushUI
import ui.basic.RefreshRefreshingUI
import ui.basic.RefreshSuccessUI

/**
 * Picks one composable by kind. Callers select entries by number, so renumbering or inserting a
 * case changes what existing callers show.
 */
private class ComposableRouter(
    private val kind: Int,
    private val changedFlags: Int,
) {
    @Composable
    operator fun invoke() {
        // Any kind outside 0..16, including negatives, falls through to
        // RealPersonAuthContentLayout instead of failing.
        when (kind) {
            0 -> onLine()
            1 -> RealPersonAuthFaceFemaleLayout()
            2 -> RealPersonAuthFaceMaleLayout()
            3-> StateCollector.collectState()
            4 -> PermissionInfoListUI()
            5-> LoadMoreUI()
            6-> HalfLoadingUI()
            7-> LoadingUI()
            8-> DefaultNoMoreDataUI()
            9-> InfiniteRotatingImage()
            10-> RefreshPullUI()
            11-> RefreshPushUI()
            12-> RefreshRefreshingUI()
            13-> RefreshSuccessUI()
            14-> backNameDialog()
            15-> ContentLayout()
            16-> RealNameAuthContentLayout()
            else -> RealPersonAuthContentLayout()
        }
    }
}
