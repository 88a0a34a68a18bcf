/*
 * Collects the user-info view model's state and renders the completion form inside a network-state
 * wrapper. It derives a readiness flag from sex, year, month and avatar, and passes it to
 * AddUserInfoContent together with today's date and a submit lambda. Submitting forwards the
 * screen's phone, password, code, type and tokens to the view model, which either runs next or
 * hands back a message that opens a tip dialog. InviteCodeDialog is a separate card with a numeric
 * field that passes the typed text to a callback.
 */
package app.ui.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.nav.MainRouteTable
import app.nav.NavRouteAction
import callback.InviteCodeCallback
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.pxToDp
import com.zennovo.velnolix.viewmodel.user.AddUserInfoViewModel
import com.zennovo.velnolix.ui.NetworkStateHandlerUI
import ui.basic.LocalDialogWindow
import ui.basic.LocalSheetState
import ui.basic.SearchEditInput
import java.util.Calendar

/**
 *   用户信息补充
 * */
@Composable
fun AddUserInfoUI(
    type: Int,
    phone: String?,
    password: String?,
    code: String?,
    token: String?,
    codeToken: String?,
    nextStepAction: NavRouteAction,
    next: () -> Unit,
    viewModel: AddUserInfoViewModel = hiltViewModel()
) {
    // The screen must be hosted in a ComponentActivity; any other LocalContext makes this cast
    // throw ClassCastException.
    val componentActivity = LocalContext.current as ComponentActivity
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state value recomposes this function.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val customDialog = LocalDialogWindow.current
    val bottomSheetMenu = LocalSheetState.current
    // The date is read again on every recomposition, so a screen left open past midnight picks up
    // the new day on its next recomposition.
    val calendar = Calendar.getInstance()//引入日历，获取当前日期，默认选中当前日期
    val year = calendar.get(Calendar.YEAR)
    // Calendar.MONTH is zero-based, so the +1 gives a human month number: March is 2 in Calendar,
    // so Month becomes 3.
    val Month = calendar.get(Calendar.MONTH) + 1
    val day = calendar.get(Calendar.DAY_OF_MONTH)
    listOf(
        //弹窗标签集合(单身、热恋中、离婚)
        "单身",
        "热恋中",
        "离婚",
    )
    // All four checks must pass. For example, sex 1, year 1995, month 6 and a non-empty avatar
    // give true, while sex 2, year 0, month 0, or a null or empty avatar each give false.
    val isPermissionHome = uiState.value.sex != 2 &&
            uiState.value.month != 0 &&
            uiState.value.year != 0 &&
            !uiState.value.avatar.isNullOrEmpty()
    // 弹窗
    val showDialog = rememberSaveable { mutableStateOf(false) }//弹窗的状态
    // The message is saveable for the same reason, so a restored dialog still has its text.
    val dialogContent = rememberSaveable { mutableStateOf<String?>(null) }//弹窗的内容
    // customDialog.show is called from composition, so it runs again on every recomposition while
    // the flag stays true.
    if (showDialog.value) {
        customDialog.show(false, false) {
            // The state holders themselves are passed rather than their current values, so the
            // dialog content reads the live message and flag.
            UserInfoTipDialog(dialogContent, showDialog, customDialog)
        }
    }
    // Submits the entered info; a failure message is shown in the tip dialog
    val submitUserInfo: () -> Unit = {
        viewModel.submitUserInfo(
            componentActivity,
            phone,
            password,
            code,
            type,
            token,
            codeToken,
            next
        ) { message ->
            dialogContent.value = message
            // The message is written before the flag is raised, so the recomposition that opens
            // the dialog already sees the text.
            showDialog.value = true
        }
    }

    // Back runs the screen's back action (NavRouteAction 14 leaves the app) instead of the
    // activity's default back.
    BackHandler {
        // nextStepAction is invoked as a function, so NavRouteAction must expose an operator
        // invoke.
        nextStepAction()
    }
    // AddUserInfoContent(...) returns a function that is called at once with the three network
    // flags that NetworkStateHandlerUI supplies.
    NetworkStateHandlerUI(MainRouteTable.addUserInfo.title) { isEmpty, isLoading, isSuccess ->
        AddUserInfoContent(
            nextStepAction,
            0,
            componentActivity,
            isPermissionHome,
            customDialog,
            viewModel,
            uiState,
            bottomSheetMenu,
            year,
            Month,
            day,
            submitUserInfo
        )(isEmpty, isLoading, isSuccess)
    }
}

/**
 * Shows a white card with a title, a numeric input, and cancel and confirm buttons; confirm passes
 * the raw text to submit.onSubmit without trimming it.
 */
@Composable
fun InviteCodeDialog(
    navigationClick: () -> Unit,
    submit: InviteCodeCallback
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The custom Saver keeps only the text. After restoration the selection falls back to
    // TextFieldValue's default, which puts the cursor at the start.
    val inputText = rememberSaveable(
        stateSaver = Saver<TextFieldValue, String>(
            save = { it.text },
            restore = { TextFieldValue(it) }
        )
    ) {
        mutableStateOf(TextFieldValue(""))
    }

    // The card width scales with the screen at 269/360. For example, a 1080 px wide screen gives
    // 1080 × 269 / 360 = 807 px, which pxToDp then converts.
    val boxWidth = SystemUtils.screenWidthPx(context) * 269 / 360f

    Column(
        modifier = Modifier
            .width(boxWidth.pxToDp())
            .wrapContentHeight()
            .clickable(enabled = false) {}
            .background(Color.White, RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        Spacer(modifier = Modifier.height(15.dp))
        Text(
            text = stringResource(id = 2131755337),
            color = Color(0xFF060606),
            style = TextStyle(
                fontSize = 17.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 24.sp,
            )
        )
        Spacer(modifier = Modifier.height(15.dp))
        // The outer Box sets the 46dp height and the side padding, and the inner Box draws the
        // rounded border inside that padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .padding(horizontal = 15.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(13.dp))
                    .background(Color(0xFFFFFFFF))
                    .border(1.dp, Color(0xFF787B86), RoundedCornerShape(13.dp))
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                // The hint reuses the title's string resource with a prefix and suffix around it,
                // and the field opens a number keyboard.
                SearchEditInput(
                    modifier = Modifier.fillMaxHeight(),
                    textFieldValue = inputText.value,
                    hintText = "请${stringResource(id = 2131755337)}（非必填）",
                    textStyle = TextStyle(
                        color = Color(0xFF232832),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Start,
                        lineHeight = 13.sp,
                    ),
                    hintStyle = TextStyle(
                        color = Color(0xFF787B86),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Start,
                        lineHeight = 13.sp,
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    clearUI = {},
                    onSubmit = {

                    },
                    onCodeChanged = { inputText.value = it },
                )
            }
        }
        Spacer(modifier = Modifier.height(15.dp))
        Row(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .height(38.dp)
        ) {
            // indication = null removes the ripple. weight(1f) on both buttons splits the row
            // width evenly after the 12dp spacer.
            Box(
                modifier = Modifier
                    .background(Color(0xFFEDEEF1), RoundedCornerShape(12.dp))
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            keyboardController?.hide()
                            navigationClick.invoke()
                        }),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = 2131755343),
                        color = Color(0xFFBCC1CF),
                        style = TextStyle(
                            fontSize = 15.sp,
                            lineHeight = 21.sp,
                        )
                    )
                }
            }

            // This 12dp is the only gap between the two weighted buttons.
            Spacer(modifier = Modifier.width(12.dp))

            // The confirm button is enabled only while the text is non-empty, so a click on an
            // empty field does nothing. The keyboard is hidden before submit runs.
            Box(
                modifier = Modifier
                    .background(Color(0xFF727FFE), RoundedCornerShape(12.dp))
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = inputText.value.text.isNotEmpty(),
                        onClick = {
                            keyboardController?.hide()
                            submit.onSubmit(inputText.value.text)
                        }),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier.fillMaxHeight(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = 2131755346),
                        color = Color(0xFFFFFFFF),
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W600,
                            lineHeight = 23.sp,
                        )
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(15.dp))
    }
}
