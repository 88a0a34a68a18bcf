/*
 * Hosts the minor-protection password screen by handing a shared password state, a focus requester
 * and two ViewModels to MinorProtectionContent inside NetworkStateHandlerUi with the
 * "member/teenager" key. Three effects run alongside it. One focuses the password field shortly
 * after entry. Another calls onBack once soundEnabled becomes true. The third clears the typed
 * password whenever cacheBytes changes. The system back key also calls onBack.
 */
package app.ui.me

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.network.NetworkStateHandlerUi
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import com.zennovo.velnolix.viewmodel.me.MySettingViewModel
import kotlinx.coroutines.delay

/**
 * 用于显示未成年保护模式的界面。
 *
 * @param onBack 返回操作时调用的回调函数。
 * @param onResult 结果回调。
 * @param modifier 应用于内容的 Modifier。
 * @param settingViewModel 未成年保护设置使用的 ViewModel。
 */
@Composable
fun MinorProtectionUI(
    onBack: () -> Unit,
    onResult: (Any) -> Unit,
    modifier: Modifier = Modifier,
    settingViewModel: MySettingViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // 密码输入相关状态
    val password = remember { mutableStateOf("") }
    var inputBackup by remember { mutableStateOf("1234567890") }
    var tempPwd by remember { mutableStateOf<String?>(null) }
    val passwordRequester = remember { FocusRequester() } // 控制密码输入框的焦点

    // 从ViewModel获取UI状态
    val uiState = settingViewModel.uiState.collectAsState()

    // hiltViewModel with no key scopes MainViewModel to the current ViewModelStoreOwner, as it
    // does for the default settingViewModel.
    val mainViewModel: MainViewModel = hiltViewModel()

    // 启动时请求焦点
    LaunchedEffect(Unit) {
        // The 200 ms wait gives the field time to attach passwordRequester. If it still isn't
        // attached, requestFocus throws and the catch leaves the field unfocused.
        delay(200)
        try {
            passwordRequester.requestFocus()
        } catch (e: Exception) {
            // 输入框尚未挂载时忽略
        }
    }

    // The effect restarts each time soundEnabled changes, but onBack runs only when the value is
    // true, not when it is false or null.
    LaunchedEffect(settingViewModel.soundEnabled.value) {
        if (settingViewModel.soundEnabled.value == true) {
            onBack()
        }
    }

    // Reading longValue subscribes this composable to cacheBytes. The effect below also runs once
    // on first composition, which clears a password that is still empty.
    val cacheBytes = settingViewModel.cacheBytes.longValue
    LaunchedEffect(cacheBytes) {
        // 清空密码输入
        password.value = ""
    }

    // 处理返回键
    BackHandler { onBack() }

    // password is passed as the MutableState itself, so the content writes to the same value that
    // the cacheBytes effect clears.
    NetworkStateHandlerUi("member/teenager") {
        // 主要内容组件
        MinorProtectionContent(
            modifier = modifier,
            mainViewModel = mainViewModel,
            onBack = onBack,
            context = context,
            settingViewModel = settingViewModel,
            passwordRequester = passwordRequester,
            password = password,
            uiState = uiState
        )
    }
}
