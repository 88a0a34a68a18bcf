package app.ui.me

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.hilt.navigation.compose.hiltViewModel
import com.zennovo.velnolix.common.util.GlideEngine
import com.zennovo.velnolix.common.util.getSelectStyle
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import core.LocalUserSession
import app.navigation.PopAction
import page.RoutePage
import widget.LocalScreenHost

/**
 * 真人劳务认证界面。
 *
 * @param popAction  返回上一页的行为
 * @param modifier   应用于根 Composable 的修饰符，默认为 Modifier
 * @param viewModel  认证页的 ViewModel，默认通过 `hiltViewModel()` 获取
 */
@Composable
fun RealPersonLabourAuthUI(
    popAction: PopAction,
    modifier: Modifier = Modifier,
    viewModel: RealAuthViewModel = hiltViewModel()
) {
    // The State object itself is passed down, not its value, so the content reads the latest
    // uiState on its own.
    val uiState = viewModel.uiState.collectAsState()
    val screenHost = LocalScreenHost.current
    val context = LocalContext.current
    val userSession = LocalUserSession.current
    val coroutineScope = rememberCoroutineScope()
    // 认证头像为空时使用登录用户的头像
    val avatar = uiState.value.authAvatarUrl ?: userSession.loginData()?.avatar
    // The ?: fallback applies only when authAvatarUrl is null. An empty string is kept and makes
    // hasAvatar false. An avatar alone is not enough; authPath must also be non-empty.
    val hasAvatar = !avatar.isNullOrEmpty() && !uiState.value.authPath.isNullOrEmpty()
    // This is rebuilt on every recomposition. In each numbered item, only the key phrase is bold
    // (W600).
    val tipsText = buildAnnotatedString {
        append("建议：\n")
        append("1、")
        withStyle(SpanStyle(fontWeight = FontWeight.W600)) {
            append("拍摄背景不要太多杂物")
        }
        append("。可以是沙发、书桌等场景相对单一的环境拍摄。\n")
        append("2、")
        withStyle(SpanStyle(fontWeight = FontWeight.W600)) {
            append("照片中的你需要露脸")
        }
        append("（五官清晰），不要戴帽子、墨镜、戴口罩等。拍照距离 不要超过2米，否则无法识别五官。\n")
        append("3、")
        withStyle(SpanStyle(fontWeight = FontWeight.W600)) {
            append("左右两侧是同一个人且是你本人")
        }
        append("的情况才能通过审核。\n")
        append("4、")
        withStyle(SpanStyle(fontWeight = FontWeight.W600)) {
            append("不要过度美颜")
        }
        append("，与你的现状差别过大无法通过审核。")
    }

    RoutePage("auth/realPerson/labour") {
        RealPersonLabourAuthContent(
            popAction = popAction,
            modifier = modifier,
            hasAvatar = hasAvatar,
            uiState = uiState,
            tips = tipsText,
            screenHost = screenHost,
            context = context,
            viewModel = viewModel,
            userSession = userSession,
            coroutineScope = coroutineScope
        )
    }



}

/** 使用图片选择器选择图片，结果交给 [callback]。 */
fun configureImagePicker(context: Context, callback: (ArrayList<String>) -> Unit) {
    // Every option is set on selector before ImagePickerCallback is registered last. callback
    // receives the result as an ArrayList<String>.
    val selector =
        X3.h_2(I1.b_2.n(context), 0)
    selector.a.u = true
    selector.a.v = false
    selector.a.w = false
    selector.a.q = true
    selector.a.Y = false
    selector.a.m = 20
    selector.a.P = true
    selector.f()
    selector.e()
    selector.g(getSelectStyle(context))
    selector.d(i4.a_2(18))
    selector.a.f0 = GlideEngine.createGlideEngine()
    selector.c(1)
    selector.b(1)
    selector.a(ImagePickerCallback(callback))

}
