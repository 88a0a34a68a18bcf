/*
 * Builds the screen for entering a new phone number: a title bar, a phone field behind a fixed
 * prefix, a submit surface, an agreement checkbox and three policy links. The caller owns
 * phoneInput and agreedState. This composable reads them and passes them on to the input handler,
 * the footer and the checkbox. A local phoneValid flag is shared by PhoneInputHandler and
 * FooterItemContent, and together with the text length it picks the button colour. Each link tap
 * goes through a WebUrlAction built from keyboardController, onLinkClick and a link index.
 */
package app.ui.me

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.*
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.activity.ComponentActivity
import com.zennovo.velnolix.R
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.pxToDp
import ui.basic.CircularCheckbox
import ui.basic.SearchEditInput
import ui.basic.TopCenterAppBarWithTitleFlag

/**
 * 输入新手机号码页面内容
 * 包含手机号码输入框和提交按钮
 */
@Composable
fun InputNewPhoneContent(
    activity: ComponentActivity,
    phoneInput: MutableState<TextFieldValue>,
    codeSender: () -> Unit,
    agreedState: MutableState<Boolean>,
    keyboardController: SoftwareKeyboardController?,
    onLinkClick: (String) -> Unit,
    onConfirm: () -> Unit,
) {
    // The outer column fills the screen on an opaque white background and keeps the title bar
    // left-aligned. The inner column below centres the form.
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFFFFFFF)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        val title = stringResource(R.string.input_new_phone_page_title)
        // The bar's callback only forwards to onConfirm, so the caller decides what that bar
        // action does.
        TopCenterAppBarWithTitleFlag(title, true) { onConfirm() }
        // Vertical gaps scale with the screen height against a 780px design height
        val topSpace = with(SystemUtils) { (screenHeightPx(activity) * 77 / 780f).pxToDp() }
        // For a 1560px-tall screen the gap is 1560 * 77 / 780 = 154px before pxToDp converts it.
        // Dividing by 780f keeps the fraction instead of truncating.
        Spacer(Modifier.height(topSpace))
        // Remembered without keys, so it starts false when the screen enters composition and
        // survives recompositions. This function never writes it; it only hands it to the handler
        // and the footer and reads it for the colour.
        val phoneValid = remember { mutableStateOf(false) }

        // This column fills the space left under the top gap and centres each child horizontally.
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(7.dp))
            Text(stringResource(R.string.input_new_phone_input_label), color = Color(0xFF060606), style = TextStyle(fontSize = 16.sp, lineHeight = 22.sp))
            // The 31dp side padding matches the divider and the button surface, so all three share
            // one inset.
            Row(
                modifier = Modifier.fillMaxWidth().height(43.dp).padding(horizontal = 31.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Each fixed 43dp box centres its content, which lines the icon and prefix up with
                // the 43dp-tall field.
                Box(modifier = Modifier.height(43.dp), contentAlignment = Alignment.Center) {
                    Image(painterResource(R.drawable.login_dropdown_icon_grey), null, modifier = Modifier.size(19.dp).align(Alignment.Center), contentScale = ContentScale.Crop)
                }
                Spacer(Modifier.width(5.dp))
                Box(modifier = Modifier.height(43.dp), contentAlignment = Alignment.Center) {
                    Text("+86", color = Color(0xFFB9BCC3), style = TextStyle(fontSize = 17.sp, lineHeight = 22.sp))
                }
                Spacer(Modifier.width(10.dp))
                val hint = stringResource(R.string.login_code_phone_number_hint)
                // LocalContext and stringResource are composition locals, so they are read here in
                // the composable body rather than inside a callback.
                val context = LocalContext.current
                // weight(1f) gives the field all the row width left after the icon, the prefix and
                // the spacers. It shows phoneInput.value, so it redraws whenever that state
                // changes.
                SearchEditInput(
                    modifier = Modifier.weight(1f).height(43.dp),
                    textFieldValue = phoneInput.value,
                    hintText = hint,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    textStyle = TextStyle(color = Color(0xFF232832), fontSize = 17.sp, textAlign = TextAlign.Start, lineHeight = 22.sp),
                    hintStyle = TextStyle(color = Color(0xFFB9BCC3), fontSize = 17.sp, textAlign = TextAlign.Start, lineHeight = 17.sp),
                    clearUI = ClearIconContent,
                    onSubmit = { ComposeLambdas.onTextFieldChanged(it) },
                    onCodeChanged = PhoneInputHandler(context, phoneInput, phoneValid, false),
                )
            }
            // A 1dp line under the input row stands in for a field border.
            Divider(modifier = Modifier.fillMaxWidth().padding(horizontal = 31.dp), color = Color(0xFFD1D1D6), thickness = 1.dp)
            // Same scaling as the top gap: for a 1560px screen, 1560 * 38 / 780 = 76px.
            val inputSpace = with(SystemUtils) { (screenHeightPx(activity) * 38 / 780f).pxToDp() }
            Spacer(Modifier.height(inputSpace))

            // The colour reads phoneInput and phoneValid, so it updates as they change. It is
            // fully opaque 0xFF727FFE only when the text is non-empty and phoneValid is true;
            // otherwise the same colour is drawn at alpha 0xB3 (about 70%).
            Surface(
                modifier = Modifier.padding(horizontal = 31.dp),
                shape = RoundedCornerShape(24.dp),
                color = Color(if (phoneInput.value.text.length > 0 && phoneValid.value) 0xFF727FFE else 0xB3727FFE),
            ) {
                // The footer gets the same phone state, flag and codeSender as the rest of the
                // screen, so it sees exactly what the input handler writes.
                FooterItemContent(phoneInput, phoneValid, codeSender)
            }
            // For a 1560px screen this gives 1560 * 23 / 780 = 46px between the button and the
            // agreement row.
            val buttonSpace = with(SystemUtils) { (screenHeightPx(activity) * 23 / 780f).pxToDp() }
            Spacer(Modifier.height(buttonSpace))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // Keying remember on agreedState rebuilds the callback only when a different state
                // object is passed in. The wrapper adapts the updater to the (Boolean) -> Unit
                // shape the checkbox expects.
                CircularCheckbox(checked = agreedState.value, onCheckedChange = remember(agreedState) { val update = StateUpdater(agreedState, 0); { checked: Boolean -> update(checked); Unit } })
                Spacer(Modifier.width(5.dp))
                Text(stringResource(R.string.reg_agree_terms_hint), color = Color(0xFFBCC1CF), style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp))
                val privacyPolicy = stringResource(R.string.reg_private_policy)
                // Each link keeps its own remembered interaction source. With indication = null, a
                // tap draws no ripple.
                val privacySource = remember { MutableInteractionSource() }
                Text(privacyPolicy, modifier = Modifier.clickable(interactionSource = privacySource, indication = null, onClick = remember(keyboardController, onLinkClick) {
                    // The action is rebuilt only when keyboardController or onLinkClick changes.
                    // The outer parentheses make the braces a () -> Unit lambda passed as onClick,
                    // not a trailing block.
                    val action = WebUrlAction(keyboardController, onLinkClick, 0)
                    ({ action() })
                }), color = Color(0xFF787B86), style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W600, lineHeight = 17.sp))
                // The separator texts between the links are plain Text with no click handler.
                Text("、", color = Color(0xFFBCC1CF), style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp))
                val infoGatherPolicy = stringResource(R.string.reg_user_info_gather_policy)
                val infoGatherSource = remember { MutableInteractionSource() }
                Text(infoGatherPolicy, modifier = Modifier.clickable(interactionSource = infoGatherSource, indication = null, onClick = remember(keyboardController, onLinkClick) {
                    // The index is 1 here and 2 for the third link, so each of the three links
                    // passes its own index to WebUrlAction.
                    val action = WebUrlAction(keyboardController, onLinkClick, 1)
                    ({ action() })
                }), color = Color(0xFF787B86), style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W600, lineHeight = 17.sp))
                Text("与", color = Color(0xFFBCC1CF), style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp))
                val agreement = stringResource(R.string.reg_agreement)
                val agreementSource = remember { MutableInteractionSource() }
                Text(agreement, modifier = Modifier.clickable(interactionSource = agreementSource, indication = null, onClick = remember(keyboardController, onLinkClick) {
                    val action = WebUrlAction(keyboardController, onLinkClick, 2)
                    ({ action() })
                }), color = Color(0xFF787B86), style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W600, lineHeight = 17.sp))
            }
        }
    }
}
