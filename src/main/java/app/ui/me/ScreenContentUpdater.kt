package app.ui.me

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.chat.ui.RotatingImage
import app.nav.TrackPageLifecycle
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
        // Each kind casts `data` to its branch's type, so a mismatched kind and data pair throws
        // `ClassCastException` during composition. Any unlisted kind treats `data` as
        // `ComposableContent`.
        when (kind) {
            0 -> FeedBackBarAction(data as String)
            1 -> (data as VipInfoSettingData).vipInfoHeader()
            2 -> (data as PrivilegeData).memberPrivilegeItem()
            3 -> AccountBindUI(data as MyPointsViewModel)
            4 -> AvatarSuccessItem(data as OfficialMessageData)
            5 -> TabSheet.render(data as TabData)
            6 -> TrackPageLifecycle(data as NavHostController)
            7 -> RefreshingUI(data as RefreshState)
            8 -> RotatingImage(data as Modifier)
            else -> (data as ComposableContent).invoke()
        }
    }
}
