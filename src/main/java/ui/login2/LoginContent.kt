/*
 * Builds the phone-number login screen in Jetpack Compose: a top bar, a +86 phone input row, a
 * verification-code button and a consent row with three tappable agreement links. phoneNumber and
 * agreePrivacy are MutableState objects owned by the caller; this code both reads and writes them,
 * so edits reach the caller and trigger recomposition here. A locally remembered flag,
 * actionContent, records whether the field has been edited to non-empty text, and together with
 * the phone text it picks the button colour. Vertical gaps scale with screen height against a
 * reference of 780, while widths and paddings are fixed dp. Link taps hide the keyboard and pass a
 * URL to onNavigateToWebView, and the button body is delegated to LoginButtonContent.
 */
package ui.login2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import com.zennovo.velnolix.R
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.pxToDp

import ui.basic.SearchEditInput
import ui.basic.CircularCheckbox
import ui.basic.TopCenterAppBarWithTitleFlag
import ui.basic.TopCenterAppBar

/**
 * Beyond actionContent and the interaction sources, all state comes in through parameters. context
 * is used only to read the screen height. focusManager may be null, and then links still navigate
 * without hiding the keyboard.
 */
@Composable
fun LoginContent(
    showStatusBar: Boolean,
    onBackPressed: () -> Unit,
    context: Context,
    phoneNumber: MutableState<TextFieldValue>,
    onGetVerificationCode: () -> Unit,
    agreePrivacy: MutableState<Boolean>,
    focusManager: SoftwareKeyboardController?,
    onNavigateToWebView: (String) -> Unit // 跳转协议页面回调
){
    // 引入 SystemUtils
    val systemUtils = SystemUtils

    // Only the app bar and the first gap sit directly in this start-aligned, full-size white
    // column; everything else goes in the centred inner column.
    Column(
        modifier = Modifier.fillMaxSize().background(Color(0xFFFFFFFF)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        // 顶部导航栏
        TopCenterAppBarWithTitleFlag(
            title = stringResource(R.string.phone_login),
            visible = showStatusBar,
            onBack = onBackPressed
        )

        // App bar 下面的空白区域
        val spaceHeight = 77
        // The gap scales with the device: screen height in pixels times 77, divided by 780f. A
        // 1560 px screen gives 154 px, which pxToDp turns into dp for the Spacer. Dividing by a
        // Float literal keeps the fractional part.
        val spaceHeStr = (systemUtils.screenHeightPx(context) * spaceHeight / 780f)
        Spacer(Modifier.height(spaceHeStr.pxToDp()))

        // 电话输入的区域控件
        val actionContent = remember {  mutableStateOf(false) }
        // Centring children horizontally centres the button Surface, which sets no width and so
        // wraps its content.
        Column (
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // Row - 电话输入区域
            Row (
                modifier = Modifier
                    .fillMaxWidth().height(43.dp).padding(horizontal = 31.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                // +86 - 左边选择区域
                val boxHeight = 43.dp
                // boxHeight equals the Row's 43dp height. Each Box's Center alignment therefore
                // centres the flag and the +86 text vertically, even though the Row itself aligns
                // to Top.
                val imgSize = 19.dp
                val contentFontSize = 17.sp
                val contentLineHeight = 22.sp

                // 读取 zh 图片内容
                Box(Modifier.height(boxHeight), contentAlignment = Alignment.Center) {
                    // Crop fills the 19dp square and trims any overflow instead of letterboxing. A
                    // null contentDescription leaves the flag out of accessibility output.
                    Image(
                        painter = painterResource(id = R.drawable.ic_zh_mobile),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.size(imgSize).align(Alignment.Center)
                    )
                }

                // 添加宽度为5dp的空格
                Spacer(Modifier.width(5.dp))

                // 读取 +86 文本
                Box(Modifier.height(boxHeight), contentAlignment = Alignment.Center) {
                    // The country code is a fixed literal here and cannot be changed on this
                    // screen.
                    Text(
                        text = "+86",
                        color = Color(0xFFB9BCC3),
                        style = TextStyle(
                            fontSize = contentFontSize,
                            lineHeight = contentLineHeight
                        )
                    )
                }

                // 添加宽度为10dp的空格
                Spacer(Modifier.width(10.dp))

                // 手机号输入的内容
                SearchEditInput(
                    modifier = Modifier.weight(1.0f).height(43.dp),
                    textFieldValue = phoneNumber.value,
                    hintText = stringResource(R.string.enter_phone_number),
                    textStyle = TextStyle(
                        color = Color(0xFF232832),
                        fontSize = 17.sp,
                        lineHeight = 22.sp,
                        textAlign = TextAlign.Start
                    ),
                    hintStyle = TextStyle(
                        color = Color(0xFFB9BCC3),
                        fontSize = 17.sp,
                        lineHeight = 17.sp,
                        textAlign = TextAlign.Start
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                    ),
                    clearUI = { str -> },
                    onSubmit = { str -> },
                    onCodeChanged = { value ->
                        phoneNumber.value = value
                        actionContent.value = value.text.isNotEmpty()
                    }
                )
            }

            // 底部 Divider
            Divider(modifier = Modifier.fillMaxWidth().padding(horizontal = 31.dp),
                color = Color(0xFFD1D1D6),
                thickness = 1.dp,
                startIndent = 0.dp
            )

            // 下面字段信息
            val spaceHeight = 38
            // Same scaling as the first gap, using 38: a 1560 px screen gives 76 px. These vals
            // shadow the outer ones because the inner column's lambda is a new scope.
            val spaceHeStr = (systemUtils.screenHeightPx(context) * spaceHeight / 780f)
            Spacer(Modifier.height(spaceHeStr.pxToDp()))

            // 获取验证码的内容
            val buttonShape = RoundedCornerShape(24.dp)
            // The full colour needs both non-empty text and actionContent true. actionContent
            // starts false and changes only in onCodeChanged. If phoneNumber already holds a
            // number, the button keeps the dimmed colour until the first edit. Clearing the field
            // turns both conditions false.
            val buttonBackColor = if (phoneNumber.value.text.isNotEmpty() && actionContent.value == true) {
                Color(0xFF727FFE)
            }else{
                // Same RGB as the active colour with alpha 0xB3, which is about 70% opacity.
                Color(0xB3727FFE)
            }
            // Surface supplies only the 24dp rounded shape and the background colour.
            // LoginButtonContent gets the same two states and the callback, and draws the button's
            // inside.
            Surface(
                modifier = Modifier.padding(horizontal = 31.dp),
                shape = buttonShape,
                color = buttonBackColor,
                content = {
                    LoginButtonContent(phoneNumber, actionContent, onGetVerificationCode)
                }
            )


            // 底部同意
            val infoHeight = 23
            // Scaled like the other gaps: 23 × 1560 / 780 gives 46 px before conversion to dp.
            val infoHeightStr = (systemUtils.screenHeightPx(context) * infoHeight / 780f)
            Spacer(Modifier.height(infoHeightStr.pxToDp()))

            // The Row fills the width and centres its children, so the checkbox, plain text and
            // links are centred as one group.
            Row (
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ){
                // 选择控件 circularCheckbox
                val useCircularCheckbox = agreePrivacy.value
                // The checkbox is controlled. It shows agreePrivacy's current value, and its
                // callback writes the new value back, which recomposes this row. Nothing else in
                // this function reads agreePrivacy.
                CircularCheckbox(useCircularCheckbox, { agreePrivacy.value = it })

                // 添加宽度为5dp的空格
                Spacer(Modifier.width(5.dp))

                // 同意说明文本
                Text(
                    text = stringResource(R.string.agree_policy_text),
                    color = Color(0xFFBCC1CF),
                    style = TextStyle(
                        fontSize = 12.sp,
                        lineHeight = 17.sp
                    )
                )

                // 用户协议
                Text(
                    text = stringResource(R.string.tm_user_agreement),
                    color = Color(0xFF787B86),
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // 隐藏软键盘
                        focusManager?.hide()

                        val url = "https://agreement.example/yonghuxieyi.html"
                        // The keyboard is hidden before the callback runs. When focusManager is
                        // null the safe call skips hiding, and navigation still happens.
                        onNavigateToWebView(url)
                    },
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W600,
                        textDecoration = TextDecoration.Underline,
                        lineHeight = 17.sp
                    )
                )
                // A literal separator between the first and second links, styled like the plain
                // consent text and not clickable.
                Text(
                    text = "、",
                    color = Color(0xFFBCC1CF),
                    style = TextStyle(
                        fontSize = 12.sp,
                        lineHeight = 17.sp
                    )
                )

                // 隐私政策
                Text(
                    text = stringResource(R.string.privacy_policy),
                    color = Color(0xFF787B86),
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // 隐藏软键盘
                        focusManager?.hide()

                        // 隐私政策
                        val url = "https://agreement.example/yinsizhengce.html"
                        // Same pattern as the first link. Each link remembers its own
                        // MutableInteractionSource, and a null indication means no ripple is drawn
                        // on tap.
                        onNavigateToWebView(url)
                    },
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W600,
                        textDecoration = TextDecoration.Underline,
                        lineHeight = 17.sp
                    )
                )
                // A literal connector before the third link, with the same grey, non-clickable
                // style as the separator.
                Text(
                    text = "与",
                    color = Color(0xFFBCC1CF),
                    style = TextStyle(
                        fontSize = 12.sp,
                        lineHeight = 17.sp
                    )
                )

                // 老年用户权益保护
                Text(
                    text = stringResource(R.string.elderly_user_rights_protection),
                    color = Color(0xFF787B86),
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // 隐藏软键盘
                        focusManager?.hide()

                        // 老年用户权益保护
                        val url = "https://agreement.example/laonianqiyi.html"
                        // The last link follows the same order: hide the keyboard if possible,
                        // then hand a fixed URL to the caller's navigation callback.
                        onNavigateToWebView(url)
                    },
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W600,
                        textDecoration = TextDecoration.Underline,
                        lineHeight = 17.sp
                    )
                )
            }
        }
    }
}
