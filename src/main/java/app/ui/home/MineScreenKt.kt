/*
 * MineScreen gathers the profile tab's state and hands it, with every navigation callback, to
 * MineContent inside TabScreen. It collects the view model's uiState, reads the dialog, sheet,
 * context and session composition locals, and derives isMale and a list of amount strings from the
 * logged-in user's sex. A lifecycle observer asks the view model to refresh on each resume and is
 * removed when the effect leaves composition. The two auth layouts draw a centred image above a
 * styled paragraph and differ only in image resource and width.
 */
package app.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.events.DefaultLoad
import app.nav.LocalUiStates
import com.zennovo.velnolix.viewmodel.main.mine.MineViewModel
import ui.basic.LocalDialogWindow
import ui.basic.LocalSheetState

/**
 * Navigation is not done here: each open* lambda is passed through to MineContent, and the
 * Int-taking ones receive an argument chosen there.
 */
@Composable
fun MineScreen(
    modifier: Modifier,
    scrollState: ScrollState,
    openPersonHome: (String) -> Unit,
    openPointsDetail: () -> Unit,
    openPartner: () -> Unit,
    openFeedback: () -> Unit,
    openSetting: (Int) -> Unit,
    openRealNameAuth: () -> Unit,
    openRealPersonAuth: () -> Unit,
    openMemberCenter: () -> Unit,
    openMyWallet: () -> Unit,
    openFriendList: (Int) -> Unit,
    openTask: () -> Unit,
    viewModel: MineViewModel = hiltViewModel()
) {
    // The by delegate reads the collected State, so each new uiState emission recomposes this
    // function.
    val uiState by viewModel.uiState.collectAsState()
    val dialogWindow = LocalDialogWindow.current
    val sheetState = LocalSheetState.current
    val context = LocalContext.current
    val sessionData = LocalUiStates.current
    // Either link can be null: with no session or no login data, loginData is null and both checks
    // below fall to their false case.
    val loginData = sessionData?.loginData?.value

    // True only for sex == 1; 0, any other value or a null loginData all give false.
    val isMale = loginData?.sex == 1

    // The offered values depend on whether the logged-in user's sex is 0
    val amountOptions = if (loginData?.sex == 0) {
        // Fifteen entries, 100 to 800 in steps of 50.
        arrayListOf(
            "100", "150", "200", "250", "300", "350", "400", "450", "500", "550", "600",
            "650", "700", "750", "800"
        )
    } else {
        // Eighteen entries starting at 0. This list is rebuilt on every recomposition, since it is
        // not wrapped in remember.
        arrayListOf(
            "0", "10", "20", "30", "40", "50", "60", "70", "80", "90", "100", "150",
            "200", "300", "350", "400", "450", "500"
        )
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner: if the owner changes, onDispose removes the old observer and the
    // block adds one to the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Adding an observer to a lifecycle that is already resumed replays the events up
                // to RESUMED, so this refresh also runs right after first composition, not only on
                // later returns to the screen.
                viewModel.refresh(DefaultLoad, false)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // Without this removal the lifecycle would keep a reference to the observer, and
            // through it to viewModel, after the screen leaves composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The key string "MineTab" is passed to TabScreen together with the content lambda.
    TabScreen("MineTab") {
        // The session locals and derived values are forwarded unchanged alongside the callbacks.
        MineContent(
            scrollState = scrollState,
            uiState = uiState,
            viewModel = viewModel,
            openTask = openTask,
            openPartner = openPartner,
            openFeedback = openFeedback,
            openSetting = openSetting,
            openPersonHome = openPersonHome,
            context = context,
            openFriendList = openFriendList,
            openMemberCenter = openMemberCenter,
            openMyWallet = openMyWallet,
            isMale = isMale,
            sheetState = sheetState,
            dialogWindow = dialogWindow,
            openPointsDetail = openPointsDetail,
            openRealPersonAuth = openRealPersonAuth,
            openRealNameAuth = openRealNameAuth,
            sessionData = sessionData,
            amountOptions = amountOptions
        )
    }
}

/**
 * Has no parameters or state, so every call draws the same content.
 */
@Composable
fun RealNameAuthContentLayout() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(15.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = 2131165521),
                contentDescription = null,
                modifier = Modifier.width(129.dp).padding(bottom = 15.dp)
            )
            Text(
                text = buildAnnotatedString {
                    append("\u5e73\u53f0\u63d0\u5021\u771f\u8bda\u4ea4\u53cb\uff0c\u4e3a\u4e86\u4fdd\u969c\u8d44\u6599\u7684\u771f\u5b9e\u6027\uff0c\u8bf7\u5148\u5b8c\u6210")
                    // pushStyle and pop bracket the middle segment, so only it is bold; leaving
                    // out pop would make the last segment bold as well.
                    pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                    append("\u300c\u771f\u4eba\u8ba4\u8bc1\u300d")
                    pop()
                    append("\u540e\uff0c\u518d\u8fdb\u884c\u540e\u7eed\u64cd\u4f5c\u3002")
                },
                color = Color(0xFF060606),
                style = TextStyle(fontSize = 13.sp, lineHeight = 20.sp)
            )
        }
    }
}

/**
 * Same structure and text as RealNameAuthContentLayout; only the image resource and its 95dp width
 * differ.
 */
@Composable
fun RealPersonAuthContentLayout() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(15.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = 2131165506),
                contentDescription = null,
                modifier = Modifier.width(95.dp).padding(bottom = 15.dp)
            )
            Text(
                text = buildAnnotatedString {
                    append("\u5e73\u53f0\u63d0\u5021\u771f\u8bda\u4ea4\u53cb\uff0c\u4e3a\u4e86\u4fdd\u969c\u8d44\u6599\u7684\u771f\u5b9e\u6027\uff0c\u8bf7\u5148\u5b8c\u6210")
                    pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                    append("\u300c\u771f\u4eba\u8ba4\u8bc1\u300d")
                    pop()
                    append("\u540e\uff0c\u518d\u8fdb\u884c\u540e\u7eed\u64cd\u4f5c\u3002")
                },
                color = Color(0xFF060606),
                style = TextStyle(fontSize = 13.sp, lineHeight = 20.sp)
            )
        }
    }
}
