/*
 * Builds the real-name verification screen. It takes a RealAuthViewModel from Hilt by default,
 * keeps the name and ID-card fields as remembered TextFieldValue state, and composes an
 * instruction text. It then hands these, along with popAction, the context and a coroutine scope,
 * to RealNameAuthContent inside NetworkStateHandlerUi.
 */
package app.ui.me

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.PopAction
import androidx.compose.runtime.collectAsState
import app.ui.network.NetworkStateHandlerUi
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel

@Composable
fun RealNameAuthUI(
    popAction: PopAction,
    modifier: Modifier = Modifier,
    viewModel: RealAuthViewModel = hiltViewModel()
) {
    viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // 姓名状态
    val nameState = remember { mutableStateOf(TextFieldValue("")) }
    // 身份证号码状态
    val idCardState = remember { mutableStateOf(TextFieldValue("")) }
    // Not remembered, so the text is rebuilt on every composition. It tells users that minors
    // cannot verify, that bound details cannot be changed, and to contact support with problems.
    val hintAnnotatedString = buildAnnotatedString {
        append("建议：\n1、未成年用户无法完成身份证认证\n2、证件信息绑定后无法更改，")
        // Bold W600 span for the instruction to enter one's own real name and ID number.
        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.W600
            )
        ) {
            append("请填写本人真实姓名和身份证号。")
        }
        // Red, bold span stating that withdrawals only go to the Alipay account of the verified
        // user.
        withStyle(
            style = SpanStyle(
                color = Color(0xFFE52A29),
                fontWeight = FontWeight.W600
            )
        ) {
            append("积分提现仅限使用当前实名用户的支付宝账号，他人支付宝无法完成提现。")
        }
        append("\n3、如有问题，请联系客服。")
    }
    // The content renders only through NetworkStateHandlerUi under the key auth/realName.
    NetworkStateHandlerUi("auth/realName") {
        // The content object is built and invoked at once with three false flags. Because the text
        // states are created out here, typed input survives recompositions of the content.
        RealNameAuthContent(
            popAction,
            0,
            nameState,
            idCardState,
            hintAnnotatedString,
            context,
            viewModel,
            coroutineScope
        )(false, false, false)
    }
}
