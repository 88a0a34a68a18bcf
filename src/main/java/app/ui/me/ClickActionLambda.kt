/*
 * Bundles many small click and UI callbacks into one invokable class, where an integer kind picks
 * the branch and two untyped slots carry what that branch needs. Each branch casts target and
 * argument to the types it expects, so the creator must pair every kind with matching objects or
 * invoke throws a ClassCastException. Most branches update a view model's state flow, forward to a
 * callback, or call a navigation or SDK object. Nearly every branch returns Unit; kinds 14 and 25
 * return a value instead.
 */
package app.ui.me

import android.content.Context
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.util.Log
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import androidx.navigation.compose.DialogNavigator
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.data.BuyItem
import com.zennovo.velnolix.data.BuyMethodItem
import com.zennovo.velnolix.data.CallLogData
import com.zennovo.velnolix.data.EditImageData
import com.zennovo.velnolix.data.MapData
import com.zennovo.velnolix.data.TaskItem
import com.zennovo.velnolix.data.UserInfoData
import com.zennovo.velnolix.data.VisitorLogData
import com.zennovo.velnolix.ui.activity.MainActivity
import com.zennovo.velnolix.viewmodel.chat.ChatMoreViewModel
import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.zennovo.velnolix.viewmodel.me.MemberViewModel
import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel
import com.zennovo.velnolix.viewmodel.me.MySettingViewModel
import com.zennovo.velnolix.viewmodel.me.MyWalletViewModel
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import com.tencent.imsdk.v2.V2TIMManager
import app.chat.ChatMoreUiState
import app.navigation.RouteCallbacks
import app.settings.applyOverlaySetting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File

/**
 * 无参回调，按 [kind] 选择要执行的分支；[target] 与 [argument] 是各分支捕获的两个对象。
 */
class ClickActionLambda(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : () -> Any? {

    /**
     * Secondary constructor that builds a kind-21 action, which marks the given back stack entry's
     * transition complete on the navigator state.
     */
    constructor(navigatorState: NavigatorState, entry: NavBackStackEntry, flag: Boolean) : this(21, navigatorState, entry)

    @OptIn(ExperimentalMaterialApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Kinds 0 to 28 have their own branches, and any other kind falls through to the chat
        // paging branch at the end.
        when (kind) {
            0 -> {
                (target as MemberViewModel).uiState.update {
                    it.copy(buyItem = argument as BuyItem)
                }
            }
            1 -> {
                (target as MemberViewModel).uiState.update {
                    it.copy(buyMethodItem = argument as BuyMethodItem)
                }
            }
            2 -> {
                // A null key becomes 0. A Long outside the Int range is truncated by toInt rather
                // than clamped.
                val keyValue = target as Long?
                Log.d("WalletTypeListGridView", "===keyValue:$keyValue")
                (argument as (Int) -> Unit).invoke(keyValue?.toInt() ?: 0)
            }
            3 -> {
                (target as MyPointsViewModel).mutableUiState.update {
                    it.copy(buyItem = argument as BuyItem)
                }
            }
            4 -> {
                val context = target as Context
                // Below API 23 the overlay permission is treated as granted, so the branch always
                // takes the theme-1 path there.
                val canDrawOverlays = if (Build.VERSION.SDK_INT >= 23) Settings.canDrawOverlays(context) else true
                val settingViewModel = argument as MySettingViewModel
                // Both paths call applyOverlaySetting after setTheme, so it always sees the theme
                // that was just chosen.
                if (canDrawOverlays) {
                    settingViewModel.setTheme(1)
                    applyOverlaySetting(context)
                } else {
                    settingViewModel.setTheme(0)
                    applyOverlaySetting(context)
                }
            }
            5 -> {
                (target as MyWalletViewModel).balanceState.update {
                    it.copy(buyMethodItem = argument as BuyMethodItem)
                }
            }
            6 -> {
                (target as MyWalletViewModel).balanceState.update {
                    it.copy(buyItem = argument as BuyItem)
                }
            }
            7 -> {
                val viewModel = argument as RealAuthViewModel
                val context = target as Context
                requestRealAuthPermissions(context) { viewModel.startRealAuth(context) }
            }
            8 -> {
                // The counter goes up only while the flag is false, so clicks have no effect once
                // the flag is set.
                if (!(target as MutableState<Boolean>).value) {
                    val counter = argument as MutableIntState
                    counter.intValue = counter.intValue + 1
                }
            }
            9 -> (target as (TaskItem) -> Unit).invoke(argument as TaskItem)
            // A missing target user id is passed on as an empty string, never as null.
            10 -> (target as (String) -> Unit).invoke((argument as CallLogData).targetUserId ?: "")
            11 -> (target as (String) -> Unit).invoke((argument as VisitorLogData).toUserId ?: "")
            12 -> {
                // The callback runs only while the flag is false.
                if (!(argument as MutableState<Boolean>).value) {
                    (target as () -> Unit).invoke()
                }
            }
            13 -> {
                val authHelper = target as PhoneNumberAuthHelper
                // Hides the loading indicator before closing the login page, then reports false to
                // the callback.
                authHelper.hideLoginLoading()
                authHelper.quitLoginPage()
                (argument as (Boolean) -> Unit).invoke(false)
            }
            14 -> {
                // DataStore 的偏好文件位置：files/datastore/<name>.preferences_pb
                val context = target as Context
                // argument is the store's name (the library's delegate keeps it private)
                val name = argument as String
                // For example, the name "settings" gives
                // filesDir/datastore/settings.preferences_pb. The File is returned directly rather
                // than Unit.
                val fileName = "$name.preferences_pb"
                val filesDir = context.applicationContext.filesDir
                return File(filesDir, "datastore/$fileName")
            }
            15 -> {
                (target as SoftwareKeyboardController?)?.hide()
                (argument as () -> Unit).invoke()
            }
            16 -> {
                val mapData = target as MapData
                // Without an avatar the click does nothing.
                if (mapData.avatar != null) {
                    (argument as (MapData) -> Unit).invoke(mapData)
                }
            }
            17 -> (target as (EditImageData) -> Unit).invoke(argument as EditImageData)
            18 -> {
                val userInfo = target as UserInfoData
                // Opens the viewer at index 0 with a one-item list that holds only the avatar.
                if (userInfo.avatar != null) {
                    (argument as (Int, ArrayList<String?>) -> Unit).invoke(0, arrayListOf(userInfo.avatar))
                }
            }
            19 -> {
                // The flag is cleared inside a coroutine launched on the given scope, not
                // synchronously in invoke.
                val state = argument as MutableState<Boolean>
                (target as CoroutineScope).launch { state.value = false }
            }
            20 -> {
                val images = ArrayList<EditImageData>()
                val viewModel = target as EditUserInfoViewModel
                // Reads the current photos from userInfoState but writes the result to _uiState.
                images.addAll(viewModel.userInfoState.value.photoList as List<EditImageData>)
                // indexOf matches by equality, so only the first equal item is removed.
                val index = images.indexOf(argument as EditImageData)
                if (index != -1) {
                    images.removeAt(index)
                    // 列表末尾始终保留一个"添加"占位项
                    if (!images[images.size - 1].isAdd) {
                        images.add(EditImageData(isAdd = true))
                    }
                    viewModel._uiState.update { it.copy(photoList = images) }
                }
            }
            21 -> (target as NavigatorState).markTransitionComplete(argument as NavBackStackEntry)
            22 -> (target as DialogNavigator).popBackStack(argument as NavBackStackEntry, false)
            23 -> {
                val userId = argument as String
                (target as RouteCallbacks).onRoute.invoke(userId, "1", userId)
            }
            24 -> {
                // 两秒内连按两次返回键退出应用
                val now = System.currentTimeMillis()
                val lastBackTime = argument as MutableLongState
                val context = target as Context
                // For example, with the last press at 10,000 ms and this one at 11,500 ms, the gap
                // is 1,500 ms, which is within 2,000, so the app exits. A longer gap only records
                // the new time and shows a toast.
                if (now - lastBackTime.longValue <= 2000L) {
                    (context as? MainActivity)?.finish()
                    // The process is killed after finish is requested, so nothing after finish
                    // gets a chance to run in this process.
                    Process.killProcess(Process.myPid())
                } else {
                    lastBackTime.longValue = now
                    context.toastOnUi("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u5e94\u7528")
                }
            }
            25 -> {
                // The offset grows linearly with pull progress. For example, progress 0.5 gives 15
                // dp, which is 30 px at density 2. The px Float is returned.
                val offset = Dp((argument as PullRefreshState).progress * 30)
                return with(target as Density) { offset.toPx() }
            }
            26 -> {
                val onBack = argument as () -> Unit
                val entry = target as NavBackStackEntry?
                entry?.savedStateHandle?.set("openType", "remark")
                onBack()
            }
            27 -> {
                // Toggles the value read from the given state, so the new value is the opposite of
                // what the UI last observed.
                val isChecked = !(argument as State<ChatMoreUiState>).value.privateMessageSynchronization
                (target as ChatMoreViewModel).state.update { it.copy(privateMessageSynchronization = isChecked) }
            }
            28 -> {
                val chatViewModel = target as ChatViewModel
                // The listener is removed before the callback runs.
                V2TIMManager.getMessageManager().removeAdvancedMsgListener(chatViewModel.advancedMsgListener)
                (argument as () -> Unit).invoke()
            }
            else -> {
                val chatViewModel = target as ChatViewModel
                // Requests the next page with a count of 20, using argument as the string key.
                chatViewModel.loadMore(20, argument as String)
            }
        }
        // Every branch except 14 and 25 ends here.
        return Unit
    }
}
