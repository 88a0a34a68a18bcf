/*
 * Draws the password entry screen from top to bottom: a back-enabled title bar, a tinted tip band,
 * a gap scaled to screen height, the password field with a drawn underline, and a rounded submit
 * surface. All input state lives in the caller's passwordState. Each keystroke writes into it,
 * which recomposes the screen and retints the submit surface. Only the button content turns the
 * current text into an onPasswordSubmit call, so the actual login work stays with whoever supplies
 * that callback.
 */
package ui.login2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.pxToDp
import ui.basic.TopCenterAppBar
import ui.basic.SearchEditInput

/**
 * 密码输入页（UI）。
 *
 * 用户提交时通过 [onPasswordSubmit] 发起登录请求。
 */
@Composable
fun PasswordUI(
    onBackClick: () -> Unit,
    context: Context,
    passwordState: MutableState<TextFieldValue>,
    onPasswordSubmit: (String) -> Unit,
) {
    // Fills the screen with a white background and stacks the children from the top.
    Column(
        modifier = Modifier.fillMaxSize().background(Color(0xFFFFFFFF)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopCenterAppBar(
            title = stringResource(R.string.str_input_password_title),
            onBack = onBackClick
        )//end 返回头部
        // A 0x0D alpha over the accent colour gives a faint tint behind the tip text.
        Box(modifier = Modifier.fillMaxWidth().
        background(Color(0x0D727FFE)), contentAlignment = Alignment.TopStart)
        {
            Column (
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally)
            {
                // The equal 11dp spacers above and below pad the tip text inside the band.
                Spacer(Modifier.height(11.dp))
                Text( stringResource(R.string.str_cz_tip_login),
                    color = Color(0xFF787B86),
                    style = TextStyle(
                        fontSize = 12.sp,
                        lineHeight = 17.sp)
                )
                Spacer(Modifier.height(11.dp))
            }
        }
        // Gap is 83/780 of the screen height in pixels, converted to dp; on a 1560 px tall screen
        // that is 166 px.
        Spacer(Modifier.height((SystemUtils.screenHeightPx(context) * 83/780f).pxToDp()))
        Column (
            modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally)
        {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // 先取当前 context 的字符串，再把它合并到 placeholder
                val baseHint = stringResource(R.string.str_input_password_title)
                // The hint prefixes "请" to the title string. clearUI and onSubmit are empty here,
                // and the trailing lambda replaces passwordState on every edit.
                SearchEditInput(
                    modifier = Modifier.weight(1f).height(33.dp),
                    textFieldValue = passwordState.value,
                    hintText = "请$baseHint",
                    textStyle = TextStyle(
                        color = Color(0xFF232832),
                        fontSize = 17.sp,
                        lineHeight = 22.sp,
                        textAlign = TextAlign.Start,
                    ),
                    hintStyle = TextStyle(
                        color = Color(0xFFB9BCC3),
                        fontSize = 17.sp,
                        lineHeight = 17.sp,
                        textAlign = TextAlign.Start,
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password
                    ),
                    clearUI = {},
                    onSubmit = {},
                ) { passwordState.value = it }
            }
            // A 5dp gap separates the text from the underline below.
            Spacer(Modifier.height(5.dp))
            // This divider draws the field's underline, since the input draws none of its
            // own.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFFD1D1D6),
                thickness = 1.dp,
                startIndent = 0.dp
            )
            // Same scaling as the upper gap with 38/780; on a 1560 px screen it gives 76 px.
            Spacer(Modifier.height((SystemUtils.screenHeightPx(context) * 38/780f).pxToDp()))
            // The fill is opaque once the text has 8 or more characters and drops to 0xB3 alpha,
            // about 70%, below that. This Surface adds no click handling of its own, so the length
            // check only changes the colour here.
            Surface(
                shape = RoundedCornerShape(24.dp),
                color = Color(if(passwordState.value.text.length>=8) 0xFF727FFE else 0xB3727FFE),
            ){
                // The callback receives the TextFieldValue, and only its text is forwarded to
                // onPasswordSubmit.
                PasswordButtonContent(
                        passwordState
                    ) { onPasswordSubmit(it.text) }
            }
        }
    }
}
