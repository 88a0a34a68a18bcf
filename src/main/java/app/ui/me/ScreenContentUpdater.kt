/*
 * Renders one composable chosen by kind, casting the untyped data to the type that composable
 * takes. Kinds 0 to 8 map to fixed UI pieces, and any other kind treats data as content to invoke.
 */
package app.ui.me

import androidx.compose.runtime.Composable
import app.chat.ui.ReportUi
import app.navigation.NavController
import app.nav.VelnoLixNavGraph
import androidx.compose.ui.Modifier
import com.zennovo.velnolix.common.data.VipInfoSettingData
import com.zennovo.velnolix.data.OfficialMessageData
import com.zennovo.velnolix.data.PrivilegeData
import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel
import ui.basic.RefreshState
import ui.basic.RefreshingUI
import ui.message.AvatarSuccessItem

class ScreenContentUpdater(
    private val data: Any,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        // If data does not match its kind, the cast throws ClassCastException during composition.
        // For example, kind 1 with a String throws instead of drawing the VIP header.
        when (kind) {
            0 -> FeedBackBarAction(data as String)
            1 -> MemberCenterUI.vipInfoHeader(data as VipInfoSettingData)
            2 -> MemberCenterUI.memberPrivilegeItem(data as PrivilegeData)
            3 -> MyPointsComponents.accountBindUi(data as MyPointsViewModel)
            4 -> AvatarSuccessItem(data as OfficialMessageData)
            5 -> TabSheet.render(data as TabData)
            6 -> VelnoLixNavGraph.TrackPageLifecycle(data as NavController)
            7 -> RefreshingUI.refreshingUI(data as RefreshState)
            8 -> ReportUi.RotatingImage(data as Modifier)
            else -> (data as ComposableContent).invoke()
        }
    }
}
