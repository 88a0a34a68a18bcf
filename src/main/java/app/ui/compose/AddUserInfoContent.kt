/*
 * Builds a single-column Jetpack Compose form for an avatar, one of two sex options and a
 * birthday, with a submit button at the bottom. The class takes its collaborators once through the
 * constructor and draws the screen each time it is invoked as a composable function. Avatar and
 * birthday are read from the uiState passed in, while the sex choice is read from the view model's
 * own uiState, so both sources must be kept current for the screen to agree with itself. Taps are
 * handed to handler objects built from the view model, the dialog callbacks and the picker state,
 * and the submit label runs the content callback.
 */
package app.ui.compose

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.style.TextAlign

import androidx.activity.ComponentActivity
import app.nav.NavRouteAction
import androidx.compose.material3.Text
import app.ui.support.SubmitButton
import app.user.AddUserInfoState
import app.user.AddUserInfoUiState
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.pxToDp
import com.zennovo.velnolix.viewmodel.user.AddUserInfoViewModel
import coil.compose.rememberAsyncImagePainter
import com.zennovo.velnolix.R
import ui.basic.ContentVisibilityState
import ui.basic.DialogState
import ui.basic.TopCenterAppBarWithVisibility
import ui.message.CallbackAction
import ui.basic.TopCenterAppBar

/**
 * Holds everything the screen needs for drawing and for its click handlers. isChecked is a fixed
 * val, so the submit button's colour and enabled state change only when an instance with a
 * different isChecked is built.
 */
class AddUserInfoContent(
    val navigator: NavRouteAction,
    flags: Int,
    val context: ComponentActivity,
    val isChecked: Boolean,
    val callbacks: DialogState,
    val viewModel: AddUserInfoViewModel,
    val uiState: State<*>,
    val pickerState: ContentVisibilityState,
    val itemType: Int,
    val itemIndex: Int,
    val requestCode: Int,
    val content: () -> Unit
) {
    /**
     * Every read of uiState.value casts it to AddUserInfoUiState, so a state holding any other
     * type throws ClassCastException at that read. Children of the outer column stack top to
     * bottom in the order written, so moving a block moves it on screen.
     */
    @Composable
    operator fun invoke(
        firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean
    ) {
        Column(
            modifier = Modifier.fillMaxSize().background(Color(0xFFFFFFFF)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The app bar callback is remembered with navigator as its key. The same
            // CallbackAction therefore survives recompositions and is rebuilt only when a
            // different navigator is passed.
            TopCenterAppBarWithVisibility(
                stringResource(2131755341),
                false,
                remember(navigator) {
                    CallbackAction(13, navigator)
                },
                navigationIcon = {
                    AddUserInfoAppBarContent(callbacks, viewModel)
                }
            )
            // Vertical gap scaled to the screen height (54 of 780 units)
            val spacerHeight = SystemUtils.screenHeightPx(context) * 54 / 780.0f
            // On a screen 1560 px tall, spacerHeight is 1560 * 54 / 780 = 108 px, which pxToDp
            // then converts. The same value is reused for the gap below the avatar and the gap
            // above the submit button.
            Spacer(
                modifier = Modifier.height(spacerHeight.pxToDp())
            )
            // The avatar tap target is this full-width strip, 69 dp high. CircleShape on a wide
            // box clips it to a pill outline with rounded ends. Taps run ImagePickerLambda, built
            // from the activity and the view model, and indication = null removes the press
            // ripple.
            Box(
                modifier = Modifier.fillMaxWidth()
                    .height(69.dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember {
                            // Remembered so the interaction source keeps its identity across
                            // recompositions. Each clickable on this screen gets its own source.
                            MutableInteractionSource()
                        },
                        indication = null,
                        onClick = ImagePickerLambda(
                            context,
                            viewModel
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The inner 65 dp circle leaves 2 dp above and below within the 69 dp strip.
                // Either image fills it and is cropped to the circle.
                Box(
                    modifier = Modifier.size(65.dp)
                        .clip(CircleShape)
                        .align(Alignment.Center),
                    contentAlignment = Alignment.TopStart
                ) {
                    // A null or empty avatar shows the bundled placeholder drawable. Any other
                    // string goes to Coil, which loads it asynchronously and redraws the image
                    // once it is ready.
                    if ((uiState.value as AddUserInfoUiState).avatar.isNullOrEmpty()) {
                        Image(
                            painterResource(2131165358),
                            null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        Image(
                            rememberAsyncImagePainter((uiState.value as AddUserInfoUiState).avatar),
                            null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
            Spacer(
                modifier = Modifier.height(spacerHeight.pxToDp())
            )
            // Row for the sex choice. The label sits at the start, and the weighted spacer takes
            // all free width, pushing both options to the right edge.
            Row(
                modifier = Modifier.padding(
                    horizontal = 15.dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(2131755339),
                    color = Color(0xFF232832),
                    style = TextStyle(
                        fontSize = 13.sp,
                        lineHeight = 17.sp
                    )
                )
                Spacer(
                    modifier = Modifier.weight(1f, true)
                )
                // First option. ClickActionHandler gets 1 here and 2 for the second option; that
                // argument is the only difference between the two handlers.
                Row(
                    modifier = Modifier.clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null,
                        onClick = ClickActionHandler(
                            viewModel,
                            callbacks,
                            1
                        )
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each option label is its string resource with a full-width colon appended.
                    Text(
                        stringResource(2131755338) + "：",
                        color = Color(0xFF232832),
                        style = TextStyle(
                            fontSize = 13.sp,
                            lineHeight = 17.sp
                        )
                    )
                    Spacer(
                        modifier = Modifier.width(8.dp)
                    )
                    // The drawable is chosen by sex == 1, read from the view model's state rather
                    // than from uiState. Any other value, including 0, draws the second drawable.
                    Image(
                        painterResource(
                            if (viewModel.uiState.value.sex == 1) 2131558401 else 2131165359
                        ),
                        null,
                        modifier = Modifier.size(38.dp),
                        contentScale = ContentScale.Crop
                    )
                }
                Spacer(
                    modifier = Modifier.width(35.dp)
                )
                Row(
                    modifier = Modifier.clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null,
                        onClick = ClickActionHandler(
                            viewModel,
                            callbacks,
                            2
                        )
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(2131755340) + "：",
                        color = Color(0xFF232832),
                        style = TextStyle(
                            fontSize = 13.sp,
                            lineHeight = 17.sp
                        )
                    )
                    Spacer(
                        modifier = Modifier.width(8.dp)
                    )
                    // Mirrors the first option but tests sex == 0, so at most one row shows its
                    // first drawable. A sex value other than 0 or 1 gives both rows their second
                    // drawable.
                    Image(
                        painterResource(
                            if (viewModel.uiState.value.sex == 0) 2131558402 else 2131165360
                        ),
                        null,
                        modifier = Modifier.size(38.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            Spacer(
                modifier = Modifier.height(15.dp)
            )
            // Inset by 15 dp on each side to line up with the rows' horizontal padding.
            Divider(
                modifier = Modifier.fillMaxWidth().padding(
                    horizontal = 15.dp
                ),
                color = Color(0xFFE5E5E5),
                thickness = 1.dp
            )
            // The whole birthday block, including its 15 dp top and bottom spacers, is the tap
            // target. UserInfoDialogLambda receives the constructor's itemType, itemIndex and
            // requestCode, a literal 0, the shared uiState, the view model and pickerState.
            Column(
                modifier = Modifier.clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = UserInfoDialogLambda(
                        itemType,
                        itemIndex,
                        requestCode,
                        0,
                        uiState,
                        viewModel,
                        pickerState
                    )
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(
                    modifier = Modifier.height(15.dp)
                )
                Row(
                    modifier = Modifier.padding(
                        horizontal = 15.dp
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(2131755333),
                        color = Color(0xFF232832),
                        style = TextStyle(
                            fontSize = 13.sp,
                            lineHeight = 17.sp
                        )
                    )
                    // The weighted spacer pushes the birthday text and its indicator to the row's
                    // right end.
                    Spacer(
                        modifier = Modifier.weight(1f, true)
                    )
                    // year == 0 counts as no birthday set and shows a prompt built from a prefix
                    // character and a string resource. Otherwise the parts are joined with their
                    // marker characters and no zero padding. For example, year 1990, month 3, day
                    // 7 gives 1990年3月7日.
                    val birthdayText = if (
                        (uiState.value as AddUserInfoUiState).year == 0
                    ) {
                        "请" + stringResource(2131755332)
                    } else {
                        (uiState.value as AddUserInfoUiState).year.toString() + '年' + (uiState.value as AddUserInfoUiState).month + '月' + (uiState.value as AddUserInfoUiState).day + '日'
                    }
                    // The value text uses a lighter grey than the row label and a 16 sp line
                    // height instead of 17 sp.
                    Text(
                        birthdayText,
                        color = Color(0xFF787B86),
                        style = TextStyle(
                            fontSize = 13.sp,
                            lineHeight = 16.sp
                        )
                    )
                    Spacer(
                        modifier = Modifier.width(8.dp)
                    )
                    // Small indicator, 12 by 6 dp, at the end of the birthday row, cropped to that
                    // box.
                    Image(
                        painterResource(2131165399),
                        null,
                        modifier = Modifier.size(
                            width = 12.dp,
                            height = 6.dp
                        ),
                        contentScale = ContentScale.Crop
                    )
                }
                Spacer(
                    modifier = Modifier.height(15.dp)
                )
            }
            Divider(
                modifier = Modifier.fillMaxWidth().padding(
                    horizontal = 15.dp
                ),
                color = Color(0xFFE5E5E5),
                thickness = 1.dp
            )
            Spacer(
                modifier = Modifier.height(spacerHeight.pxToDp())
            )
            // The button keeps the same hue in both states. Its alpha is 0xFF when isChecked is
            // true and 0xB3, about 70 percent, when it is false, so the button looks faded until
            // submission is allowed.
            SubmitButton(
                modifier = Modifier.padding(
                    horizontal = 31.dp
                ),
                shape = RoundedCornerShape(24.dp),
                color = Color(
                    if (isChecked) 0xFF727FFE else 0xB3727FFE
                ),
                content = {
                    // The label takes the taps; they submit only once every field is filled in.
                    Text(
                        stringResource(R.string.add_user_info_submit),
                        modifier = Modifier.fillMaxWidth().clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = isChecked,
                            onClick = content
                        ),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = TextStyle(fontSize = 16.sp, lineHeight = 44.sp)
                    )
                }
            )
        }
    }
}
