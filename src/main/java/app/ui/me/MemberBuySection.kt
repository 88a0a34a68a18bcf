/*
 * Builds the member centre's purchase block as an extension on MemberUiState, so both the package
 * cells and the open button receive the current state. Three fixed packages are remembered once
 * and handed, with the state and the view model, to DispatchLambda kind 3 inside a three-column
 * grid. The agreement tick is local state that the row toggles. The same state object is passed to
 * both MemberActionLambda and the DialogCallback, so both read the same tick.
 */
package app.ui.me

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.callbacks.DispatchLambda
import app.ui.callback.DialogCallback
import app.wallet.MemberUiState
import com.zennovo.velnolix.common.utils.getConfigWebUrl
import com.zennovo.velnolix.data.BuyItem
import com.zennovo.velnolix.viewmodel.me.MemberViewModel
import ui.basic.DialogState

/**
 * The member centre's buy section: the membership packages (kind 3 of DispatchLambda lays out
 * their cells and selects one), the agreement tick and the open button, which starts the purchase
 * through MemberActionLambda. Each package's label1 is its months ("N个月") and label2 its price
 * ("¥N"), the forms MemberActionLambda reads back. onPaid is kept with the agreement callback;
 * the agreement link opens through onVipAction.
 */
@Composable
fun MemberUiState.memberBuy(viewModel: MemberViewModel, onPaid: DispatchLambda, onVipAction: (String) -> Unit, dialogState: DialogState) {
    val context = LocalContext.current
    // Plain remember rather than rememberSaveable, so the tick starts cleared whenever the section
    // enters composition and does not survive the activity being recreated.
    val agreed = remember { mutableStateOf(false) }
    // Remembered with no key, so the list is built once. For example, the first package's label1
    // "1个月" gives 1 month, and its label2 "¥30" gives a price of 30.
    val packages = remember {
        listOf(BuyItem("1个月", "¥30", "¥1.00/天"), BuyItem("3个月", "¥78", "¥0.87/天"), BuyItem("12个月", "¥258", "¥0.71/天"))
    }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        // Fixed(3) with three packages lays out a single row, and the 110dp height bounds the grid
        // inside the scrolling column.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxWidth().height(110.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) { DispatchLambda(packages, this@memberBuy, viewModel, 3)(this) }
        Row(
            modifier = Modifier.padding(vertical = 8.dp).clickable { agreed.value = !agreed.value },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.size(14.dp).clip(CircleShape)
                    .background(if (agreed.value) Color(0xFFE8A33D) else Color(0xFFD0D0D0))
            )
            Text("  我已阅读并同意", fontSize = 12.sp, color = Color(0xFF787B86))
            // The link has its own clickable inside the clickable row, so tapping it only opens
            // the agreement URL and does not toggle the tick.
            Text("《用户使用协议》", fontSize = 12.sp, color = Color(0xFFE8A33D), modifier = Modifier.clickable { onVipAction(getConfigWebUrl(1)) })
        }
        // Rebuilt on every recomposition, not remembered, so it always holds the current state
        // receiver and the same agreed state object.
        val open = MemberActionLambda(viewModel, this@memberBuy, dialogState, agreed, context, DialogCallback(dialogState, onPaid, agreed, 0), 0)
        // The button itself checks nothing; it only calls open, which is given the agreed state.
        Box(
            modifier = Modifier.fillMaxWidth().height(44.dp).clip(RoundedCornerShape(22.dp))
                .background(Color(0xFFE8A33D)).clickable { open() },
            contentAlignment = Alignment.Center,
        ) { Text("立即开通", fontSize = 16.sp, color = Color.White) }
    }
}
