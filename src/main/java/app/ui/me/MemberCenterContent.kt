/*
 * Lays out the member center screen: a full-height white column holding a top app bar and, below
 * it, a scrollable cream-coloured body. The body reads vipInfoState during each composition to
 * show the VIP header and the purchase section, then lists every privilege in list order.
 * Callbacks and state are captured at construction and used only when invoke runs, so the caller
 * owns the scroll position, the dialog state and the privilege list.
 */
package app.ui.me

import android.content.Context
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.callbacks.DispatchLambda
import app.wallet.MemberUiState
import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.PrivilegeData
import com.zennovo.velnolix.viewmodel.me.MemberViewModel
import ui.basic.DialogState
import ui.basic.TopCenterAppBarWithVisibility

internal class MemberCenterContent(
    private val onBack: () -> Unit,
    private val changedFlags: Int,
    private val scrollState: ScrollState,
    private val content: () -> Unit,
    private val viewModel: MemberViewModel,
    private val onVipAction: (String) -> Unit,
    private val dialogState: DialogState,
    private val vipInfoState: State<MemberUiState>,
    private val context: Context,
    private val privileges: ArrayList<PrivilegeData>,
) {
    @Composable
    operator fun invoke(
        p1: Boolean,
        p2: Boolean,
        p3: Boolean,
    ) {
        // navigationBarsPadding comes before the background, so the white area stops above the
        // system navigation bar.
        Column(
            modifier =
                Modifier
                    .navigationBarsPadding()
                    .fillMaxSize()
                    .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TopCenterAppBarWithVisibility(
                stringResource(R.string.Member_Center),
                false,
                onBack,
                navigationIcon = { AppBarContent(0, content)(this) },
            )

            // weight(1f) gives this column all the height left under the app bar. The background
            // comes before verticalScroll, so the cream colour fills the visible viewport instead
            // of scrolling with the content.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .background(
                            Color(0xFFFFFBF6),
                        ).verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The header is skipped when vipInfo is null.
                vipInfoState.value.vipInfo?.vipInfoHeader()
                // A new DispatchLambda with kind 5 is built on every composition, from the same
                // context, view model and state.
                vipInfoState.value.memberBuy(
                    viewModel,
                    DispatchLambda(
                        context,
                        viewModel,
                        vipInfoState,
                        5,
                    ),
                    onVipAction,
                    dialogState,
                )
                onLine()

                Spacer(modifier = Modifier.height(6.dp))
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // An empty list leaves only the two 6 dp spacers in the body after the
                    // purchase section.
                    privileges.forEach {
                        it.memberPrivilegeItem()
                    }
                }
                Spacer(modifier = Modifier.height(6.dp))
            }

        }
    }
}
