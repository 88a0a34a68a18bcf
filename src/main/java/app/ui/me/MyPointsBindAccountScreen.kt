/*
 * Builds the account-binding screen for the points feature. A card with a single-line text field
 * feeds the typed account into MyPointsViewModel through setEmail and shows the hint while the
 * field is empty. The screen calls refreshPoints once, places the card, a hint line and a confirm
 * button in a scrolling column, and routes both the app bar back action and system back to onBack.
 * Confirm runs a remembered BindAccountActionRunner in mode 0, built from the callbacks, the
 * context and the collected state holder.
 */
package app.ui.me

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.network.ObserveNetworkState
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel
import ui.basic.TopCenterAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.nav.NavRouteAction

/**
 * 绑定账号卡片：宽度铺满、高度 170dp，外边距 16dp，圆角 16dp，背景 #F8F8F8。
 * The Alipay account typed here goes straight into the view model's email.
 */
@Composable
fun AccountBindUI(model: MyPointsViewModel) {
    // The whole state holder is read here, so the field always shows the latest email.
    val state = model.uiState.collectAsState()
    val focusRequester = remember { FocusRequester() }
    // Padding is applied before clip and background, so it acts as an outer margin. The 170 dp
    // height includes it, leaving 138 dp for the rounded card.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(170.dp)
            .padding(16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0xFFF8F8F8)),
        color = Color(0xFFF8F8F8)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            AlipayInputField()
            Spacer(modifier = Modifier.width(8.dp))
            // A null email shows as an empty field, which also makes the hint appear.
            val email = state.value.email.orEmpty()
            BasicTextField(
                value = email,
                onValueChange = { model.setEmail(it) },
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester),
                singleLine = true,
                textStyle = TextStyle(color = Color(0xFF333333), fontSize = 14.sp),
                decorationBox = { innerTextField ->
                    // The hint shows only while the account is empty.
                    Box {
                        // The hint is drawn first in the Box, so the typed text is layered above
                        // it.
                        if (email.isEmpty()) AlipayHintField()
                        innerTextField()
                    }
                }
            )
        }
    }
}

/**
 * Account-binding screen (member/points/bind): the bind card, a hint and the confirm button.
 * Confirm (BindAccountActionRunner mode 0) closes the screen through onBack, hands the account to
 * onBound and stores the account and the real name in the local preferences.
 */
@Composable
fun MyPointsBindAccountUI(
    onBack: () -> Unit,
    onBound: (String) -> Unit,
    viewModel: MyPointsViewModel = hiltViewModel()
) {
    val scrollState = rememberScrollState()
    // Collected as a State holder, which is then used as a key for the confirm runner below.
    val state = viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // Back presses on this screen go to onBack instead of the system default.
    BackHandler { onBack() }
    // The withdrawal name (the verified one) and any bound account, which confirm stores with the account.
    LaunchedEffect(Unit) { viewModel.refreshPoints() }

    // Wraps the whole screen in ObserveNetworkState, keyed by the route string
    // "member/points/bind".
    ObserveNetworkState("member/points/bind") {
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .fillMaxSize()
                .background(Color.White)
        ) {
            TopCenterAppBar(
                title = stringResource(R.string.bind_third_account),
                style = TextStyle(fontSize = 20.sp, lineHeight = 28.sp),
                onBack = onBack
            )
            // weight(1f) gives this column all the height left below the app bar, and only this
            // part scrolls. The confirm button therefore scrolls with the content.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
            ) {
                AccountBindUI(viewModel)
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = stringResource(R.string.enter_accounts),
                        color = Color(0xFFBCC1CF),
                        style = TextStyle(fontSize = 12.sp, lineHeight = 18.sp)
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                // The keys include the State holder rather than its value, so typing in the field
                // does not rebuild the runner.
                val onConfirm = remember(onBack, onBound, context, state) {
                    BindAccountActionRunner(0, onBack, onBound, context, state)
                }
                // Padding comes before background and clickable, so both the rounded fill and the
                // touch area are inset 12 dp on each side. With indication null, a press shows no
                // ripple.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp)
                        .padding(horizontal = 12.dp)
                        .background(Color(0xFF727FFE), RoundedCornerShape(24.dp))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onConfirm
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.confirm),
                        color = Color.White,
                        style = TextStyle(fontSize = 18.sp, lineHeight = 24.sp)
                    )
                }
            }
        }
    }
}
