/*
 * Renders exactly one composable, chosen by the integer kind fixed at construction, so one
 * function-typed object can stand in for any of eighteen screens, dialogs and loading or refresh
 * indicators.
 */
package app.ui.me

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.chat.ui.backNameDialog
import app.ui.home.RealNameAuthContentLayout
import app.ui.home.RealPersonAuthContentLayout
import ui.basic.defaultNoMoreDataUI
import ui.basic.halfLoadingUi
import ui.basic.infiniteRotatingImage
import ui.basic.loadMoreUi
import ui.basic.loadingUi
import ui.basic.refreshPullUI
import ui.basic.refreshPushUI
import ui.basic.refreshRefreshingUI
import ui.basic.refreshSuccessUI
import ui.basic.showPermissionInfoList

private class ComposableRouter(
    private val kind: Int,
    private val changedFlags: Int,
) : @Composable (Composer, Int) -> Unit {
    /**
     * The composer and int arguments are not read, and the branch depends only on kind.
     */
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        // Kinds 0 to 16 each map to one composable. Any other value, negative ones included, falls
        // through to RealPersonAuthContentLayout.
        when (kind) {
            0 -> onLine()
            1 -> faceFemaleLayout()
            2 -> faceMaleLayout()
            3-> StateCollector.collectState()
            4 -> showPermissionInfoList()
            5-> loadMoreUi()
            6-> halfLoadingUi()
            7-> loadingUi()
            8-> defaultNoMoreDataUI()
            9-> infiniteRotatingImage()
            10-> refreshPullUI()
            11-> refreshPushUI()
            12-> refreshRefreshingUI()
            13-> refreshSuccessUI()
            14-> backNameDialog()
            15-> ContentLayout()
            16-> RealNameAuthContentLayout()
            else -> RealPersonAuthContentLayout()
        }
    }
}
