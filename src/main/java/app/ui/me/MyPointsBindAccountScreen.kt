package app.ui.me

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.callbacks.ActivityAction
import app.log.DebugLog
import app.nav.NavRouteAction
import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel

/**
 * 绑定账号卡片：宽度铺满、高度 170dp，外边距 16dp，圆角 16dp，背景 #F8F8F8。
 */
@Composable
fun AccountBindUI(model: MyPointsViewModel) {
    // 输入内容不经 remember 保存，只在本次组合的内容 lambda 中共享
    var inputText = ""
    // The whole state holder is passed down, not its current value, so the card content reads the
    // latest value itself.
    val state = model.uiState.collectAsState()
    val focusRequester = remember { FocusRequester() }
    val context = LocalContext.current
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(170.dp)
            .padding(16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0xFFF8F8F8)),
    ) {
        // The content receives inputText once, and edits only reassign the captured local
        // variable.
        MyPointsComponents.AccountBindContent(
            focusRequester = focusRequester,
            state = state,
            inputText = inputText,
            onInputTextChange = { inputText = it },
            viewModel = model,
            context = context,
        )
    }
}

/**
 * Account-binding screen: the bind card and the platform list scroll together in one column and
 * share one view model.
 */
@Composable
fun MyPointsBindAccountUI(
    navigationHandler: NavRouteAction,
    openWeb: (String) -> Unit,
    activityAction: ActivityAction,
    viewModel: MyPointsViewModel = viewModel()
) {
    val scrollState = rememberScrollState()
    val myPointsState by viewModel.uiState.collectAsState()

    val context = LocalContext.current

    // Keyed on Unit, so points refresh once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.refreshPoints()
    }

    // Back presses on this screen always go to navigateBack instead of the system default.
    BackHandler { navigationHandler.navigateBack() }

    DebugLog.log("member/points/bind") {
        MyPointsComponents.CommonPageContent(modifier = Modifier.fillMaxSize(), backgroundColor = Color.White) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
            ) {
                AccountBindUI(viewModel)
                // The scope is tied to this composition, so coroutines the list launches are
                // cancelled when the screen leaves it.
                MyPointsComponents.BindPlatformList(
                    viewModel = viewModel,
                    myPointsState = myPointsState,
                    parentCoroutineScope = rememberCoroutineScope(),
                    navigationHandler = navigationHandler,
                    activityAction = activityAction,
                    context = context
                )
            }
        }
    }
}
