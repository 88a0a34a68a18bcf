/*
 * Re-reads a system permission each time the observed lifecycle resumes and pushes the result into
 * MySettingViewModel as 1 (granted) or 0 (denied). With checkNotification true it checks
 * notifications through NotificationUtils and calls setFontSize. Otherwise it checks the
 * permission to draw over other apps and calls setTheme. The state is read only for log output.
 */
package app.ui.me

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.wallet.MySettingsUiState
import com.zennovo.velnolix.common.util.NotificationUtils
import com.zennovo.velnolix.viewmodel.me.MySettingViewModel

class PermissionStatusObserver(
    private val viewModel: MySettingViewModel,
    private val context: Context,
    private val state: State<MySettingsUiState>,
    // true: 检测通知权限；false: 检测悬浮窗权限
    private val checkNotification: Boolean
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Checks run only on ON_RESUME, so a permission changed in system settings is picked up
        // when the user comes back to the screen.
        if (event == Lifecycle.Event.ON_RESUME) {
            // 在这里去检测权限即可
            Log.d("MyVideoSettingUI", "===Resumed, checking overlay permission")

            if (checkNotification) {
                if (NotificationUtils.isNotificationEnabled(context)) {
                    Log.d("MyVideoSettingUI", "===on-messageStatus: ${state.value.messageStatus}")
                    viewModel.setFontSize(1)
                } else {
                    Log.d("MyVideoSettingUI", "===off-messageStatus: ${state.value.messageStatus}")
                    viewModel.setFontSize(0)
                }
            } else {
                // Before API 23 (M), Settings.canDrawOverlays does not exist and overlays need no
                // runtime grant, so the permission counts as allowed.
                val canDraw: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Settings.canDrawOverlays(context)
                } else {
                    true
                }
                if (!canDraw) {
                    Log.d("MyVideoSettingUI", "===off-videoStatus: ${state.value.videoStatus}")
                    viewModel.setTheme(0)
                } else {
                    Log.d("MyVideoSettingUI", "===on-videoStatus: ${state.value.videoStatus}")
                    viewModel.setTheme(1)
                }
            }
        }
    }
}
