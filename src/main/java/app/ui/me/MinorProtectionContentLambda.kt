/*
 * Renders the password-setting part of the minor-protection settings screen: a guardian notice, a
 * prompt heading, a numeric password field, four single-character slots and a red reminder line.
 * Each keystroke goes from the text field to MySettingViewModel.setTeenagerPassword and into the
 * shared passwordState. The slots do not read passwordState; they redraw from teenagerPassword in
 * the codeState snapshot, so they change only once the view model's state holds the new value. The
 * view model's vibrationEnabled flag switches the heading and the field label between the
 * first-entry and repeat-entry prompts. The layout depends on the caller's ColumnScope, so the
 * content must be invoked inside that Column.
 */
package app.ui.me

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.wallet.MySettingsUiState
import com.zennovo.velnolix.viewmodel.me.MySettingViewModel

/**
 * Takes everything the content reads or writes as constructor arguments, so invoke needs no
 * parameters. focusRequester is attached to the text field, so whoever holds the same requester
 * can move keyboard focus to it.
 */
class MinorProtectionContentLambda(
    private val columnScope: ColumnScope,
    private val settingViewModel: MySettingViewModel,
    private val focusRequester: FocusRequester,
    private val passwordState: MutableState<String>,
    private val codeState: State<MySettingsUiState>
) {
    /**
     * Reads passwordState and codeState during composition, so a change to either of them makes
     * this content recompose.
     */
    @Composable
    operator fun invoke() {
        // Enters the caller's ColumnScope so that weight(1f) below can be used. That weight only
        // means something for the Column this scope belongs to, so invoke must run within that
        // Column's content.
        with(columnScope) {
                    // Takes all the height left in the parent Column after the unweighted reminder
                    // text, which pushes that reminder to the bottom. Children are stacked from
                    // the top and centred horizontally.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .padding(vertical = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The notice is appended in four fixed pieces that join into one paragraph
                        // with no separators, so any line break between pieces comes from
                        // wrapping, not from the string.
                        val text = buildAnnotatedString {
                            append("为呵护未成年人健康成长，觅话App特别推出「未成年")
                            append("人模式」。该模式将不允许未成年人使用灵活App")
                            append("的所有功能，包括但不限于通话、私信、打赏礼")
                            append("物、充值等。请监护人确认，并主动选择。")
                        }
                        // The 30.dp bottom padding adds to the 16.dp spacer that follows, giving
                        // 46.dp between the notice and the prompt heading.
                        Text(
                            text = text,
                            modifier = Modifier.padding(bottom = 30.dp),
                            style = MaterialTheme.typography.body1.copy(
                                color = Color.DarkGray,
                                fontSize = 15.sp,
                                lineHeight = 20.sp,
                            ),
                        )

                        // The heading and the field label below use the same test: only a
                        // vibrationEnabled value equal to true shows the repeat-entry prompt, and
                        // any other value shows the first-entry prompt. In the Box that follows,
                        // later children are drawn over earlier ones, so the white slot Row paints
                        // on top of the OutlinedTextField. The field still receives the input with
                        // a numeric password keyboard, and on each change it first passes the text
                        // to setTeenagerPassword and then stores it in passwordState.
                        Spacer(modifier = Modifier.height(16.dp))
                        /**
                         * 输入密码
                         * */
                        Text(
                            text = if (settingViewModel.vibrationEnabled.value == true) "请再次输入密码" else "请输入密码",
                            color = Color.Black,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.W600
                        )
                        // 添加间隔
                        Spacer(modifier = Modifier.height(16.dp))

                        // 创建一个容器来使输入框和密码框位于同一位置
                        Box(
                            contentAlignment = Alignment.TopStart
                        ) {

                            // 用于接收用户的输入
                            OutlinedTextField(
                                value = passwordState.value,
                                onValueChange = { newValue ->
                                    settingViewModel.setTeenagerPassword(newValue)
                                    passwordState.value = newValue
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        vertical = 8.dp
                                    )
                                    .focusRequester(focusRequester),
                                textStyle = TextStyle(fontSize = 14.sp),
                                label = {
                                    Text(
                                        if (settingViewModel.vibrationEnabled.value == true) "请再次输入密码" else "请输入密码"
                                    )
                                },
                                // 设置键盘类型为数字键盘
                                keyboardOptions = KeyboardOptions.Default.copy(
                                    keyboardType =  KeyboardType.NumberPassword
                                ),
                            )

                            // 展示4位密码输入框
                            Row(
                                modifier = Modifier
                                    .background(Color.White)
                                    .fillMaxWidth()
                                    .padding(
                                        start = 20.dp,
                                        top = 16.dp,
                                        end = 20.dp
                                    )
                                    .height(80.dp),
                                // 设置水平排列方式为起始位置
                                horizontalArrangement = Arrangement.Start,
                                // 设置垂直排列方式为顶部
                                verticalAlignment = Alignment.Top,

                                ) {
                                // codeLen comes from the view model's teenagerPassword, not from
                                // passwordState, and decides which of the four slots get a
                                // character. Example: a value of "47" gives codeLen 2, so slot one
                                // shows 4, slot two shows 7, and slots three and four stay blank.
                                // Nothing in onValueChange limits the length, and characters past
                                // the fourth are simply not shown.
                                val codeLen = codeState.value.teenagerPassword.toString().length

                                // Each of the four slot Columns has weight(1f), so the Row's width
                                // minus its 20.dp side padding is split into equal quarters, each
                                // inset a further 16.dp on both sides. A 3.dp grey bar under each
                                // character forms its underline.
                                Column(
                                    modifier = Modifier
                                        .background(Color.White)
                                        .padding(
                                            start = 16.dp,
                                            end = 16.dp
                                        )
                                        .weight(1f),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start

                                    ) {
                                    // Slot index 0 shows the first character only when codeLen is
                                    // above 0, so substring(0, 1) never runs on an empty value.
                                    Text(
                                        text = if (codeLen > 0) codeState.value.teenagerPassword.toString().substring(0, 1) else "",
                                        modifier = Modifier
                                            .padding(10.dp)
                                            .align(Alignment.CenterHorizontally),
                                        color = Color.Black,
                                        fontSize = 20.sp
                                    )
                                    //底部分割的下划线
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(3.dp)
                                            .background(Color(0xFFE5E5E5))
                                    )
                                }


                                Column(
                                    modifier = Modifier
                                        .background(Color.White)
                                        .padding(
                                            start = 16.dp,
                                            end = 16.dp
                                        )
                                        .weight(1f),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start

                                ) {
                                    // Slot index 1 uses the same guard pattern: the bound codeLen
                                    // > 1 matches the substring end of 2, which keeps the range
                                    // inside the string.
                                    Text(
                                        text = if (codeLen > 1) codeState.value.teenagerPassword.toString().substring(1, 2) else "",
                                        modifier = Modifier
                                            .padding(10.dp)
                                            .align(Alignment.CenterHorizontally),
                                        color = Color.Black,
                                        fontSize = 20.sp
                                    )
                                    //底部分割的下划线
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(3.dp)
                                            .background(Color(0xFFE5E5E5))
                                    )
                                }


                                Column(
                                    modifier = Modifier
                                        .background(Color.White)
                                        .padding(
                                            start = 16.dp,
                                            end = 16.dp
                                        )
                                        .weight(1f),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start

                                ) {
                                    // Slot index 2 is filled once at least three characters exist.
                                    Text(
                                        text = if (codeLen > 2) codeState.value.teenagerPassword.toString().substring(2, 3) else "",
                                        modifier = Modifier
                                            .padding(10.dp)
                                            .align(Alignment.CenterHorizontally),
                                        color = Color.Black,
                                        fontSize = 20.sp
                                    )
                                    //底部分割的下划线
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(3.dp)
                                            .background(Color(0xFFE5E5E5))
                                    )
                                }

                                Column(
                                    modifier = Modifier
                                        .background(Color.White)
                                        .padding(
                                            start = 16.dp,
                                            end = 16.dp
                                        )
                                        .weight(1f),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start

                                ) {
                                    // The last slot, index 3, is filled only when codeLen is above
                                    // 3. With a four-character value, all four slots show a
                                    // character.
                                    Text(
                                        text = if (codeLen > 3) codeState.value.teenagerPassword.toString().substring(3, 4) else "",
                                        modifier = Modifier
                                            .padding(10.dp)
                                            .align(Alignment.CenterHorizontally),
                                        color = Color.Black,
                                        fontSize = 20.sp
                                    )
                                    //底部分割的下划线
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(3.dp)
                                            .background(Color(0xFFE5E5E5))
                                    )
                                }
                            }



                        }
                        // This Text is a sibling of the weighted Column inside the caller's Column
                        // rather than part of it. It sits below the input area with 4.dp top
                        // padding and keeps its own height.
                        Text(
                            text = "*请牢记您的密码，否则无法使用App",
                            modifier = Modifier.padding(top = 4.dp),
                            color = Color.Red,
                            fontSize = 16.sp
                        )
                    }
                }
    }
}
