/*
 * Shows the real-person labour authentication screen: it collects RealAuthViewModel's uiState,
 * picks an avatar, builds bold-highlighted tip text and passes all of it to
 * RealPersonLabourAuthContent inside ObserveNetworkState. configureImagePicker sets up a
 * PictureStarter for picking one image and starts it. The picked list goes through
 * ListResultCallback to the given callback, which for this screen is RealAuthSelectCallback for
 * case 1.
 */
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
import app.nav.LocalUiStates
import app.navigation.PopAction
import app.ui.network.ObserveNetworkState
import app.helper.AppServiceHub
import app.picture.ActivityHolder
import app.picture.launcher.PictureStarter
import java.util.ArrayList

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
    // collectAsState recomposes on each emission, and the State object itself is passed down so
    // the content reads the latest value.
    val uiState = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val localUiStates = LocalUiStates.current
    // The scope is tied to this composition, so coroutines launched from it are cancelled when the
    // screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // 认证头像为空时使用登录用户的头像
    val avatar = uiState.value.authAvatarUrl ?: localUiStates?.currentLoginData()?.avatar
    // The button is enabled only when both an avatar (the auth one, or the login one as fallback)
    // and authPath are non-empty. For example, a login avatar with authPath null leaves it
    // disabled.
    val hasAvatar = !avatar.isNullOrEmpty() && !uiState.value.authPath.isNullOrEmpty()
    // The text is rebuilt on each recomposition; only the four key phrases get W600 weight, and
    // the numbering and rest stay at the default weight.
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

    ObserveNetworkState("auth/realPerson/labour") {
        // The avatar tile opens the single-image picker; its result goes to case 1 of
        // RealAuthSelectCallback.
        RealPersonLabourAuthContent(
            modifier = modifier,
            viewModel = viewModel,
            loginStore = localUiStates,
            onClose = { popAction() },
            btnEnabled = hasAvatar,
            uiState = uiState,
            tips = tipsText,
            photoLauncher = { configureImagePicker(context, RealAuthSelectCallback(viewModel, context, 1)) },
            context = context,
            scope = coroutineScope
        )
    }



}

/** 使用图片选择器选择图片，结果交给 [callback]。 */
fun configureImagePicker(context: Context, callback: (ArrayList<*>) -> Unit) {
    // Every option is set on selector before the result listener is registered last. callback
    // receives the picked media list.
    val selector = PictureStarter(ActivityHolder.create(context), 0)
    // The camera entry is shown in the grid, and GIF and WebP files are excluded from the list.
    selector.config.isDisplayCamera = true
    selector.config.isGif = false
    selector.config.isWebp = false
    selector.config.isEnablePreviewImage = true
    selector.config.isOriginalControl = false
    // With the page strategy on, media is loaded 20 items per page instead of all at once.
    selector.config.pageSize = 20
    selector.config.isPageStrategy = true
    selector.setVideoMinDuration()
    selector.setVideoMaxDuration()
    selector.setPictureStyle(getSelectStyle(context))
    selector.setOnCustomResultListener(AppServiceHub(18))
    selector.config.imageEngine = GlideEngine.createGlideEngine()
    // Max selection and the select limit are both 1, so only a single image can be picked.
    selector.setMaxSelectNum(1)
    selector.setSelectLimit(1)
    // Starting comes last so every option above is already set. ListResultCallback wraps callback
    // with mode 0.
    selector.startSupporterActivity(ListResultCallback(callback, 0))
}
