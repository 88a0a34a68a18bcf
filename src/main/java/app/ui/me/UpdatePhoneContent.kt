/*
 * Builds the screen for changing the account phone number as a white full-screen column with an
 * app bar, a tinted hint block showing the current number, a digit-only input with a send-code
 * text and countdown, a divider and a submit button. All state is hoisted to the caller. Typed
 * text lives in phoneInput and is rewritten here on every edit, while countdownSeconds is only
 * read, so the caller must start and decrement it. Vertical gaps between the sections scale with
 * screen height instead of being fixed dp.
 */
package app.ui.me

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
import androidx.compose.material.Text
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
import app.ui.support.SubmitButton
import ui.basic.SearchEditInput
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.pxToDp

/**
 * phoneNumber is the current number shown in the hint, and it is also what the send-code tap
 * reports. phoneInput holds the newly typed number. onPhoneChanged is handed on to the submit
 * button content and is not called directly here.
 */
@Composable
fun UpdatePhoneContent(
    onBackClick: () -> Unit,
    context: Context,
    phoneNumber: String,
    phoneInput: MutableState<TextFieldValue>,
    countdownSeconds: MutableIntState,
    onSendCodeClick: (String) -> Unit,
    onPhoneChanged: (String) -> Unit
) {
    // The root column stacks its sections top to bottom with no weights, so any extra height is
    // left empty below the submit button.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // 顶部AppBar
        ui.basic.TopCenterAppBar(
            title = stringResource(com.zennovo.velnolix.R.string.update_phone),
            onBack = onBackClick
        )

        // 提示区域
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0x0D727FFE))
        ) {
            // The hint texts sit in this column inside the tinted box, inset 12dp from each side
            // and aligned to the start edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 7dp spacers at the top, between the main hint and the number line, and at
                // the bottom give even padding inside the tinted box.
                Spacer(Modifier.height(7.dp))

                // 主提示文本
                Text(
                    text = stringResource(app.R.string.update_phone_hint),
                    modifier = Modifier,
                    color = Color(0xFF060606),
                    fontSize = 16.sp,
                    lineHeight = 22.sp
                )

                Spacer(Modifier.height(7.dp))

                // 手机号提示
                Text(
                    text = stringResource(app.R.string.current_phone) + " " + phoneNumber,
                    modifier = Modifier,
                    color = Color(0xFF787B86),
                    fontSize = 16.sp,
                    lineHeight = 22.sp
                )

                // 子提示文本
                Text(
                    text = stringResource(app.R.string.verify_old_phone),
                    modifier = Modifier,
                    color = Color(0xFF787B86),
                    fontSize = 16.sp,
                    lineHeight = 22.sp
                )

                Spacer(Modifier.height(7.dp))
            }
        }

        // 调整与上方提示的间距
        Spacer(
            modifier = Modifier.height(
                (SystemUtils.screenHeightPx(context) * 67 / 780f).pxToDp()
            )
        )

        // 输入区域：使用SearchEditInput（输入框类型为手机）+ 倒计时按钮
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 30.dp, end = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 输入框行
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // SearchEditInput（关键：设置为手机输入类型）
                SearchEditInput(
                    modifier = Modifier
                        .weight(1f)
                        .height(33.dp),
                    textFieldValue = phoneInput.value,
                    hintText = stringResource(app.R.string.phone_number_hint), // 手机号提示
                    textStyle = TextStyle(
                        fontSize = 17.sp,
                        color = Color(0xFF232832),
                        lineHeight = 22.sp,
                        textAlign = TextAlign.Start,
                    ),
                    hintStyle = TextStyle(
                        fontSize = 17.sp,
                        color = Color(0xFFB9BCC3),
                        lineHeight = 17.sp,
                        textAlign = TextAlign.Start,
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone // 关键：手机键盘
                    ),
                    clearUI = {},
                    onSubmit = {}
                ) { newValue ->
                    // 仅保留数字输入
                    val digitList = listOf('0','1','2','3','4','5','6','7','8','9')
                    // Only the ASCII digits 0–9 survive the filter. For example, pasting "+86
                    // 138-0000" leaves "861380000", because the plus sign, the space and the dash
                    // are dropped.
                    var newText = ""

                    // The loop walks every character of the new text in order, so the digits keep
                    // their original sequence.
                    for (i in newValue.text.indices) {
                        val onePoint = newValue.text[i]
                        // The membership test is against the listed ASCII characters only, so
                        // full-width or other Unicode digits are discarded as well.
                        if(digitList.contains(onePoint)){
                            // The string is rebuilt by concatenation on each kept digit, which is
                            // fine for phone-length input.
                            newText+=onePoint
                        }
                    }
                    // copy replaces only the text and keeps newValue's selection and composition.
                    // Writing the MutableState triggers recomposition, so the field shows the
                    // filtered text. Deleting everything stores an empty text, which also switches
                    // the submit button to its faded colour.
                    phoneInput.value = newValue.copy(text = newText)
                }

                // 输入框与按钮之间的间距
                Spacer(Modifier.width(10.dp))

                // 圆角背景容器（包裹获取验证码按钮与倒计时）
                Box(
                    modifier = Modifier
                        .background(
                            color = Color(0xFFF6F6F6), // 浅灰色背景
                            shape = RoundedCornerShape(15.dp) // 圆角半径
                        )
                        .height(33.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // 内容行（按钮 + 倒计时）
                    Row(
                        modifier = Modifier.padding(horizontal = 14.dp), // 内部左右文本距离容器边缘的距离
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 获取验证码按钮
                        Text(
                            text =
                                stringResource(app.R.string.get_identifying_code)
                                
                            ,
                            color = Color(0xFFB9BCC3)
                            ,
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            modifier = Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    if (countdownSeconds.intValue == 0) {
                                        // Taps are ignored while the countdown is above zero, and
                                        // the remaining seconds show beside the label, e.g. 42
                                        // renders as "(42)". The value passed is the phoneNumber
                                        // parameter, not the digits typed into phoneInput. Nothing
                                        // here starts the countdown, so the caller must set it
                                        // after a send.
                                        onSendCodeClick(phoneNumber) // 传递手机号发送验证码
                                    }
                                }
                            )
                        )

                        // 倒计时
                        Text(
                            text = if (countdownSeconds.intValue > 0) "(" + countdownSeconds.intValue + ")" else "",
                            color = Color(0xFFB9BCC3),
                            fontSize = 12.sp,
                            lineHeight = 16.sp
                        )
                    }
                }
            }

            // A 5dp gap separates the input row from the underline.
            Spacer(Modifier.height(5.dp))

            // The 1dp divider spans the full width inside the 30dp side padding, drawing a line
            // under both the field and the code button.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFFD1D1D6),
                thickness = 1.dp
            )
            // The gap is 38/780 of the screen height in pixels, converted to dp. For example, a
            // 1560 px tall screen gives 1560 × 38 / 780 = 76 px before conversion.
            Spacer(
                modifier = Modifier
                    .height(
                        (SystemUtils.screenHeightPx(context) * 38 / 780f).pxToDp()
                    )
            )

            // 确认按钮
            SubmitButton(
                shape = RoundedCornerShape(24.dp),
                color = Color(if (phoneInput.value.text.isNotEmpty()) 0xFF727FFE else 0xB3727FFE)
            ){
                // The button colour uses alpha 0xFF when there is input and 0xB3 (about 70%
                // opacity) when the field is empty. PhoneUpdateButtonContent is called with the
                // whole phoneInput state and the callback, and its result is invoked at once, so
                // it must return a function that is run inside the button's content.
                PhoneUpdateButtonContent(state = phoneInput, callback = onPhoneChanged)()
            }
        }
    }
}
