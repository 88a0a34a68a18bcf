/*
 * Lays out the real-person authentication screen and two static guide blocks with example photos.
 * RealPersonAuthUI collects the view model's state, sheet state, context, app UI states and a
 * composition scope. It builds a notice with bold key phrases and passes all of these to
 * RealPersonAuthContent inside ObserveNetworkState. Two Unit-keyed effects run on entry: one
 * launches checkOppoStatus with a StateUpdater wrapping hasUiInitiatedState, which the content
 * also receives as its action state, and the other calls onAuthStart only while the saved
 * protocolShown flag is still false.
 */
package app.ui.me

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.PopAction
import app.nav.LocalUiStates
import app.ui.network.ObserveNetworkState
import androidx.compose.material3.Text
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import ui.basic.LocalSheetState
import androidx.lifecycle.viewModelScope
import app.wallet.checkOppoStatus
import kotlinx.coroutines.launch

/**
 * Centred column of a title, a hint, a 227×127 dp example image, a caption and a grid of tiles,
 * separated by fixed 4, 31 and 15 dp spacers.
 */
@Composable
fun RealPersonAuthFaceFemaleLayout() {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.fillMaxWidth()) {
            Text(
                "设置本人清晰正面照",
                color = Color(0xFF202020),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 27.sp,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "五官立体的照片，会更受欢迎哦", color = Color(0xFF787B86),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 16.sp,
            )

            Spacer(modifier = Modifier.height(31.dp))

            Image(
                painter = painterResource(id = R.drawable.captcha_example_bg),
                contentDescription = null,
                modifier = Modifier
                    .size(227.dp, 127.dp)
            )

            Spacer(modifier = Modifier.height(31.dp))

            Text(
                text = "不能通过的头像", color = Color(0xFF787B86),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 16.sp,
            )

            Spacer(modifier = Modifier.height(15.dp))


            // 网格
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier
                    .fillMaxWidth(),
                contentPadding = PaddingValues(start = 15.dp, end = 15.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Six tiles in four fixed columns give one row of four and one of two. Each is 64
                // dp, spaced 12 dp apart inside 15 dp side padding, and no vertical spacing is
                // set, so the rows touch.
                items(6) { _ ->
                    Image(
                        painter = painterResource(id = R.drawable.bell),
                        contentDescription = null,
                        modifier = Modifier
                            .size(64.dp)
                            .background(Color(0xFF833408)), // 设置背景颜色
                        contentScale = ContentScale.Crop // 使图片填充整个区域
                    )
                }
            }

            Spacer(modifier = Modifier.height(31.dp))

        }
    }
}


/**
 * Shorter variant with only a title and a 227×127 dp example image between 31 dp spacers, and no
 * hint, caption or tile grid.
 */
@Composable
fun RealPersonAuthFaceMaleLayout(){
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.fillMaxWidth()) {

            Text("这样的照片更受欢迎哦", color = Color(0xFF202020),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 27.sp,
            )

            Spacer(modifier = Modifier.height(31.dp))

            Image(
                painter = painterResource(id = R.drawable.captcha_example_boy),
                contentDescription = null,
                modifier = Modifier
                    .size(227.dp, 127.dp)
            )
            Spacer(modifier = Modifier.height(31.dp))
        }
    }
}

/**
 * 真人认证页面
 */
@Composable
fun RealPersonAuthUI(navController: PopAction,
                   onAuthStart:()->Unit,
                   onLabourAuth:()->Unit,
                   modifier: Modifier = Modifier,
                   model: RealAuthViewModel = hiltViewModel()
) {
    // collectAsState turns uiState into Compose State, so each new view-model emission recomposes
    // whatever reads the uiState passed down below.
    val state = model.uiState.collectAsState()
    val sheetState = LocalSheetState.current
    val context = LocalContext.current
    val localUiStates = LocalUiStates.current
    // This scope belongs to the composition and is cancelled when the screen leaves it, so work
    // the content launches here does not outlive the screen.
    val scope = rememberCoroutineScope()
    // Rebuilt on every recomposition as four numbered notes, each a W600 key phrase followed by
    // plain text. The next number ("2、" to "4、") is appended by hand at the end of the plain
    // segment before it, so adding or removing a note means renumbering those after it.
    val content = buildAnnotatedString {
        append("注意：\n1、")
        withStyle(style = SpanStyle(fontWeight = FontWeight.W600)) {
            append("拍摄背景不要太多杂物")
        }
        append("。可以是沙发、书桌等场景相对单一的环境拍摄。\n2、")
        withStyle(style = SpanStyle(fontWeight = FontWeight.W600)) {
            append("照片中的你需要露脸")
        }
        append("（五官清晰），不要戴帽子、墨镜、戴口罩等。拍照距离 不要超过2米，否则无法识别五官。\n3、")
        withStyle(style = SpanStyle(fontWeight = FontWeight.W600)) {
            append("左右两侧是同一个人且是你本人")
        }
        append("的情况才能通过审核。\n4、")
        withStyle(style = SpanStyle(fontWeight = FontWeight.W600)) {
            append("不要过度美颜")
        }
        append("，与你的现状差别过大无法通过审核。")
    }


    // 标记是否已经进行过初始化操作的状态
    val hasUiInitiatedState = remember {
        // Not saveable, so it starts false again after a configuration change or on re-entering
        // composition, and the Unit-keyed check below then runs anew.
        mutableStateOf(false)
    }

    // 使用 LaunchedEffect 处理 UI 初始化操作，只会在第一次加载时执行一次
    LaunchedEffect(Unit) {
        // Keyed on Unit, so recomposition and state changes never restart it. It is cancelled when
        // the screen leaves composition.
        // The check itself runs in the view model's scope; its Boolean answer lands in
        // hasUiInitiatedState.
        model.viewModelScope.launch { checkOppoStatus(model, StateUpdater(hasUiInitiatedState, 3)) }
    }

    // The consent page opens first, once per visit (agreeing there comes back here).
    val protocolShown = rememberSaveable { mutableStateOf(false) }
    // protocolShown comes from rememberSaveable, so it survives configuration change and state
    // restoration, and on coming back it is already true and this branch is skipped.
    LaunchedEffect(Unit) {
        if (!protocolShown.value) {
            // Set before calling onAuthStart, so the saved value is already true whenever this
            // effect runs again after the screen is restored.
            protocolShown.value = true
            onAuthStart()
        }
    }

    // 处理网络链接异常的情况
    ObserveNetworkState("auth/realPerson") {
        // RealPersonAuthContent returns a function, which the trailing () calls at once inside
        // ObserveNetworkState's content. onLabourAuth becomes the action click and
        // hasUiInitiatedState the action state.
        RealPersonAuthContent(
            popAction = navController,
            contentModifier = modifier,
            onActionClick = onLabourAuth,
            actionState = hasUiInitiatedState,
            noticeText = content,
            visibilityState = sheetState,
            context = context,
            viewModel = model,
            uiState = state,
            appUiState = localUiStates,
            scope = scope
        )()
    }
}
