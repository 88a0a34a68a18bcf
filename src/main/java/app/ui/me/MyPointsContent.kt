/*
 * Draws the points page: a white full-screen column with a top bar whose back action calls the
 * navigator, then a scrolling area with the points summary and the purchase section. Both children
 * read uiState.value during composition, so the page recomposes when that State changes. The
 * scroll position lives in the ScrollState passed in, so it survives recomposition as long as the
 * caller keeps passing the same instance.
 */
package app.ui.me

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.NavRouteAction
import app.wallet.MyPointsUiState
import com.zennovo.velnolix.R
import ui.basic.LocalDialogWindow
import ui.basic.TopCenterAppBarWithVisibility
import ui.basic.DialogState

class MyPointsContent(
    private val navigator: NavRouteAction,
    private val changedFlags: Int,
    private val scrollState: ScrollState,
    private val title: String,
    private val subtitle: String,
    private val onAction: () -> Unit,
    private val uiState: State<MyPointsUiState>,
) {
    @Composable
    operator fun invoke(
        p1: Boolean,
        p2: Boolean,
        p3: Boolean
    ) {
        // The navigation bar padding comes before the size and background, so the inset area is
        // left unpainted and the content ends above it.
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .fillMaxSize()
                .background(Color(0xFFFFFFFF)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Back goes through the navigator. The right side of the bar is shared content from
            // ComposableLambda2 (kind 7).
            TopCenterAppBarWithVisibility(
                title = stringResource(id = R.string.str_my_positionings),
                onBack = { navigator() },
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W600,
                    lineHeight = 24.sp,
                ),
                navigationIcon = { ComposableLambda2.DeactivationWebStateString2(this, currentComposer, 0) },
            )
            // Weight 1 gives this column the height left under the bar, so only this part scrolls
            // while the bar stays in place.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .background(Color(0xFFFFFFFF))
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both calls get the same title, subtitle and state snapshot.
                MyPointsCenter(
                    title,
                    subtitle,
                    uiState.value,
                    onAction
                )
                Spacer(modifier = Modifier.height(6.dp))
                // The dialog state comes from the nearest LocalDialogWindow provider above this
                // content, not from this class.
                WalletBuyUI(
                    title,
                    subtitle,
                    uiState.value,
                    dialogState = LocalDialogWindow.current
                )
            }
        }
    }
}
