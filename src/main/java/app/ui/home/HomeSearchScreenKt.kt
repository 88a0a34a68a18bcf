/*
 * Builds a user search screen: a title bar with a back control, a single-line input capped at ten
 * characters and a search action, above an area that shows either one matching user or a hint
 * line. Pressing the search action hands the field's state to the screen, which passes its current
 * text to the view model's search together with the Android context. The screen observes the view
 * model's result state and recomposes whenever it changes. A found user takes priority over the
 * message, and tapping that user's row forwards the user data to the navigation callback.
 */
package app.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel

import app.navigation.PopAction
import coil.compose.AsyncImage
import com.zennovo.velnolix.R
import com.velnolix.common.basic.DimensionsKt
import com.zennovo.velnolix.data.UserInfoData
import com.zennovo.velnolix.viewmodel.main.home.HomeSearchViewModel

@Composable
fun HomeSearchScreen(popAction: PopAction, modifier: Modifier = Modifier, jumpUserDetail: (UserInfoData)->Unit, model: HomeSearchViewModel = hiltViewModel()) {
    // Collecting as State makes each new result emission trigger recomposition of the branch
    // below.
    val state = model.resultState.collectAsState()
    val context = LocalContext.current
    Column(
        Modifier.fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            Modifier.height(DimensionsKt.getAppBarHeight().dp).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weighted spacer takes up the leftover app-bar height, so the 53dp title bar sits
            // at the bottom of that area.
            Spacer(Modifier.weight(1f))
            // The search text is read only when the action fires, so it reflects the field's
            // latest accepted value.
            SearchTitleBar({ popAction() }) {
                model.search(context, it.value.text)
            }
        }
        // A non-null user wins even when resultStr also holds text, and the message branch is used
        // only when no user is present.
        if (null != state.value.searchUser) {
            SearchResultItem(state.value.searchUser!!) { jumpUserDetail(it) }
        } else {
            // resultStr acts only as a flag choosing between two fixed strings; its own text is
            // never displayed. For example, null or "" selects the tips text, and any non-empty
            // value selects the result text.
            val str = if (!state.value.resultStr.isNullOrEmpty()) {
                stringResource(R.string.app_search_user_result)
            } else {
                stringResource(R.string.app_search_user_tips)
            }
            Text(
                str, Modifier.fillMaxWidth().padding(top = 8.dp),
                fontSize = 14.sp,
                lineHeight = 20.sp,
                textAlign = TextAlign.Center,
                color = Color(0xFF333333),
            )
        }
    }
}

@Composable
fun SearchResultItem(data: UserInfoData, onUserClick: (UserInfoData)->Unit) {
    // The whole row is the tap target, with no ripple or press feedback since both interaction
    // source and indication are null.
    ConstraintLayout(Modifier.fillMaxWidth().wrapContentHeight().clickable(
        interactionSource = null,
        indication = null
    ) {
        onUserClick(data)
    }) {
        val (imgHead, tvName, tvIntro, tvReason) = createRefs()
        // The avatar is a fixed 48dp square cropped to fill, and it anchors the start edge of all
        // three text lines.
        AsyncImage(data.avatar, null, Modifier.size(48.dp).constrainAs(
            imgHead
        ) {
            top.linkTo(parent.top, margin = 10.dp)
            start.linkTo(parent.start, margin = 12.dp)
        }, contentScale = ContentScale.Crop)
        // Nickname, description and user id stack downward, each starting 68dp from the left edge: 12dp
        // margin + 48dp avatar + 8dp gap.
        Text(
            data.nickName ?: "", Modifier.constrainAs(tvName) {
                top.linkTo(parent.top, margin = 10.dp)
                start.linkTo(imgHead.end, margin = 8.dp)
            },
            colorResource(R.color.text_gray_low),
            fontSize = 13.sp,
            lineHeight = 18.sp
        )
        // The description hangs 10dp below the nickname, so its position shifts with the
        // nickname's rendered height.
        Text(
            data.description ?: "", Modifier.constrainAs(tvIntro) {
                top.linkTo(tvName.bottom, margin = 10.dp)
                start.linkTo(imgHead.end, margin = 8.dp)
            },
            colorResource(R.color.text_gray),
            fontSize = 12.sp,
            lineHeight = 20.sp
        )
        // The user id fills the bottom slot, 10dp below the description; all three texts fall back
        // to an empty string when their field is null.
        Text(
            data.userId ?: "", Modifier.constrainAs(tvReason) {
                top.linkTo(tvIntro.bottom, margin = 10.dp)
                start.linkTo(imgHead.end, margin = 8.dp)
            },
            colorResource(R.color.text_gray),
            fontSize = 12.sp,
            lineHeight = 20.sp
        )
    }
}

@Composable
fun SearchTitleBar(
    onBack: ()->Unit,
    dispatch: (MutableState<TextFieldValue>)->Unit
) {
    // The requester is remembered so the instance attached to the text field through
    // focusRequester stays the same across recompositions.
    val searchFocus = remember {
        FocusRequester()
    }
    // The screen receives this same MutableState through dispatch and reads its text itself.
    val resultStr = remember{ mutableStateOf(TextFieldValue("")) }

    // 自动跳转焦点
    LaunchedEffect(Unit) { searchFocus.requestFocus() }
    // Remembering the source keeps one instance for the back control across recompositions.
    val source = remember {
        MutableInteractionSource()
    }
    Row(
        Modifier.fillMaxWidth().height(53.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        // The back tap target spans the full bar height and is 39dp wide: a 15dp gap, the 9dp
        // icon, then another 15dp gap.
        Row(
            Modifier.fillMaxHeight().clickable(
                interactionSource = source,
                indication = null,
                onClick = { onBack() }
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(15.dp))
            Image(
                painter = painterResource(id = R.drawable.icon_back_big),
                contentDescription = null,
                modifier = Modifier.size(9.dp, 16.dp),
                colorFilter = ColorFilter.tint(color = Color(0xFF232832))
            )
            Spacer(modifier = Modifier.width(15.dp))
        }
        // Longest input accepted in the search field
        val maxLength = 10
        // The field takes all width left between the back and search controls, and it gets focus
        // as soon as the bar first enters composition.
        BasicTextField(
            value = resultStr.value,
            onValueChange = {
                if (it.text.length <= maxLength) {
                    // Any edit that would push the text past ten characters is dropped entirely.
                    // Pasting 12 characters into an empty field leaves it empty, while reaching
                    // exactly 10 is accepted. The keyboard type below only picks a numeric
                    // keyboard; onValueChange checks length and nothing else.
                    resultStr.value = it
                }
            },
            Modifier.weight(1f)
                .background(Color(0xFFEFEFEF), RoundedCornerShape(20.dp))
                .focusRequester(searchFocus),
            textStyle = TextStyle(
                color = Color(0xFF060606),
                fontSize = 12.sp,
                lineHeight = 20.sp
            ),
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
        ) { innerTextField ->
            Box(contentAlignment = Alignment.CenterStart) {
                // The inner field is centered vertically and aligned to the start inside the
                // rounded grey background, with no extra padding.
                innerTextField()
            }
        }
        Row(
            Modifier.fillMaxHeight().clickable(
                interactionSource = null,
                indication = null
            ) {
                // Dispatch fires on every tap, whatever the text length, including when the field
                // is empty.
                dispatch(resultStr)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(15.dp))
            // The label only changes color: five or more characters draw it dark, and four or
            // fewer draw it grey.
            Text(
                stringResource(R.string.app_me_phone_search),
                color = if (resultStr.value.text.length > 4) Color(0xFF333333) else Color(0xFF888888),
                fontSize = 14.sp, lineHeight = 20.sp
            )
            Spacer(modifier = Modifier.width(15.dp))
        }
    }
}
