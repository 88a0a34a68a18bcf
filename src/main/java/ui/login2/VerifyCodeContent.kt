/*
 * Renders the verification-code step of a phone login as one Compose screen. It shows a title bar
 * that hands back-navigation to the caller, a tinted banner with the target phone number, a code
 * input row with a resend control, and a submit button. The caller owns all state: the typed code
 * lives in phoneCode and the remaining resend time in countDowns. This screen writes phoneCode but
 * only reads countDowns. Actions leave through reSendOnClick, which receives the phone number, and
 * loginSubmitOnClick, which receives the current code text.
 */
package ui.login2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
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
import ui.basic.SearchEditInput
import ui.basic.TopCenterAppBar

/**
 * Reading phoneCode and countDowns during composition means any change the caller makes recomposes
 * the input text, the countdown label and the button colour. context is used only to measure
 * screen height for the two proportional spacers.
 */
@Composable
internal fun VerifyCodeContent(
    navBack: () -> Unit,
    context: Context,
    phoneNumber: String,
    phoneCode: MutableState<TextFieldValue>,
    countDowns: MutableIntState,
    reSendOnClick: (String) -> Unit,
    loginSubmitOnClick: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFFFFFFF)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        val appBarTitle = stringResource(id = R.string.basic_phone_add)
        // The trailing lambda only forwards to navBack, so what going back means is decided
        // entirely by the caller.
        TopCenterAppBar(appBarTitle) { navBack() }

        Box(
            modifier = Modifier.fillMaxWidth().background(Color(0x0D727FFE)),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(7.dp))
                // The phone number is appended after a space to the localized prefix, so it always
                // comes after that text whatever the language.
                Text(
                    stringResource(id = R.string.basic_verify_phone_number)+" ${phoneNumber}",
                    color = Color(0xFF787B86),
                    style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp)
                )
                Text(
                    stringResource(id = R.string.basic_verify_phone_number1),
                    color = Color(0xFF787B86),
                    style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp)
                )
                Spacer(Modifier.height(7.dp))
            }

        }

        // The gap is 67/780 of the screen height in pixels, converted with pxToDp. For example, a
        // 1560 px tall screen gives 1560 × 67 / 780 = 134 px before conversion, so the gap grows
        // with the display.
        Spacer(
            Modifier.height(
                SystemUtils.screenHeightPx(context).toFloat().times(67f)
                    .div(780f)
                    .pxToDp()))

        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Every edit is written straight back into the caller's phoneCode, so the caller
                // holds the same TextFieldValue, selection included, that the field shows. clearUI
                // and onSubmit are passed as no-ops, so submitting happens only through the login
                // button below.
                SearchEditInput(
                    modifier = Modifier.weight(1f).height(33.dp),
                    textFieldValue = phoneCode.value,
                    onCodeChanged = { phoneCode.value = it },
                    hintText = stringResource(id = R.string.basic_verification_code),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    textStyle = TextStyle(fontSize = 17.sp, lineHeight = 22.sp, color = Color(0xFF232832), textAlign = TextAlign.Start),
                    hintStyle = TextStyle(fontSize = 17.sp, lineHeight = 17.sp, color = Color(0xFFB9BCC3), textAlign = TextAlign.Start),
                    clearUI = {},
                    onSubmit = {},
                )

                Spacer(Modifier.width(10.dp))

                //重新获取验证码
                Box(
                    modifier = Modifier
                        .background(
                            color = Color(0xFFF6F6F6),
                            shape = RoundedCornerShape(15.dp)
                        )
                        .height(33.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        modifier = Modifier.padding(horizontal = 14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {

                        val reSendText = stringResource(id = R.string.basic_resend)
                        // indication = null removes the ripple, and remember keeps one interaction
                        // source across recompositions. This code never resets countDowns after a
                        // resend, so restarting the countdown is up to the caller.
                        Text(
                            text = reSendText,
                            color = Color(0xFFB9BCC3),
                            style = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
                            modifier = Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {
                                // resend only once the countdown has run out
                                if (countDowns.intValue <= 0) reSendOnClick.invoke(phoneNumber)
                            },
                        )

                        // With countDowns at 42 this shows "(42)". At zero or below it shows an
                        // empty string, so only the resend label remains visible.
                        Text(
                            text = if (countDowns.intValue > 0) "(${countDowns.intValue})" else "",
                            color = Color(0xFFB9BCC3),
                            style = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
                        )
                    }
                }
            }

            Spacer(Modifier.height(5.dp))

            Divider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = Color(0xFFD1D1D6))
            // Uses the same screen-proportional scaling as the upper gap, here 38/780 of the
            // screen height, so the space above the button keeps its ratio on any display.
            Spacer(
                Modifier.height(
                    SystemUtils.screenHeightPx(context).toFloat().times(38f)
                        .div(780f)
                        .pxToDp()))

            // Only the colour depends on whether a code was typed: full opacity when the text is
            // non-empty, alpha 0xB3 when it is empty. The button stays clickable either way.
            Surface(
                shape = RoundedCornerShape(24.dp),
                color = Color(if (phoneCode.value.text.isNotEmpty()) 0xFF727FFE else 0xB3727FFE),
            ) {
                // The click passes only the code text, not the phone number, and can pass an empty
                // string when nothing was typed, so any check on the code's content is left to
                // loginSubmitOnClick.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .clickable { loginSubmitOnClick(phoneCode.value.text) },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(id = R.string.login_button),
                        color = Color.White,
                        style = TextStyle(fontSize = 16.sp, lineHeight = 22.sp),
                    )
                }
            }
        }

    }
}
