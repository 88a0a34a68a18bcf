/*
 * Shows a trade's details as a list of title and value rows in a dialog. WalletTopDialog builds a
 * query from the trade's id and type once and starts a search in the view model's scope. It then
 * redraws from the view model's uiState whenever the entry list in that state changes. Each entry
 * is drawn by WalletDetailTopItemView as a top divider line followed by either a stacked
 * title-over-value block or a single row with the value pushed to the right edge.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.wallet.TradeIdSearcher
import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.CallItemDetailBody
import com.zennovo.velnolix.data.TradeDetailVO
import com.zennovo.velnolix.viewmodel.me.MyWalletDetailViewModel
import kotlinx.coroutines.launch
import ui.basic.TopCenterAppBarWithVisibility

/**
 * Draws one detail entry, choosing its layout from the title and the value.
 */
@Composable
fun WalletDetailTopItemView(title: String, saleValue: String?) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
    ) {
        // The divider is inset 8dp on each side, so it does not reach the dialog edges.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .height(1.dp) // 分隔线宽度
                .background(Color(0xFFE5E5E5)) // 分隔线
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, top = 16.dp, bottom = 16.dp)
                .background(Color.White),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(4.dp))
            // The stacked layout is used only when the title equals the localized market info
            // string and the value is non-empty. An empty value falls through to the single-row
            // layout even for that title.
            if (stringResource(R.string.market_info) == title && saleValue!!.length > 0) {
                //市场情况
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    Text(
                        text = title,
                        modifier = Modifier.padding(end = 8.dp),
                        style = TextStyle(color = Color(0xFF060606), fontSize = 16.sp)
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = saleValue,
                        style = TextStyle(color = if ("+" == saleValue) {
                            Color(0xFF727FFE)
                        } else {
                            Color(0xFF333333)
                        }, fontSize = 14.sp)
                    )
                }
            }else {
                Text(
                    text = title,
                    modifier = Modifier.padding(end = 8.dp),
                    style = TextStyle(color = Color(0xFF060606), fontSize = 16.sp)
                )
                // 使用 Spacer 调整 profit 的位置
                Spacer(modifier = Modifier.weight(1f))
                // 显示 profit，总是显示
                Text(
                    text = saleValue ?: "",
                    style = TextStyle(color = if ("+" == saleValue) {
                        // Same color rule as the stacked layout, but the text here is 16sp instead
                        // of 14sp.
                        Color(0xFF727FFE)
                    } else {
                        Color(0xFF333333)
                    }, fontSize = 16.sp)
                )
            }
        }
    }
}

/**
 * Loads and shows the details of the trade passed in as itemValue, with onBack wired to the app
 * bar.
 */
@Composable
fun WalletTopDialog(onBack:()->Unit, itemValue: TradeDetailVO, viewModel: MyWalletDetailViewModel = hiltViewModel()) {
    // The dialog recomposes whenever the view model publishes a new uiState.
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on Unit, so the search runs once when the dialog enters composition. A later itemValue
    // is not searched again.
    LaunchedEffect(Unit) {
        // A missing tradeId becomes an empty string and a missing tradeType becomes 0, so the
        // query is always built.
        val body = CallItemDetailBody(tradeId = itemValue.tradeId ?: "", tradeType = itemValue.tradeType?:0).toQueryMap()
        // Launched in viewModelScope rather than the effect's own scope, so the search keeps
        // running after the dialog leaves composition.
        viewModel.viewModelScope.launch {
            TradeIdSearcher(viewModel, body.toMutableMap()).search()
        }
    }
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color(0xFFFFFFFF)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // App 栏
            TopCenterAppBarWithVisibility(
                itemValue.tradeName.orEmpty(),
                false,
                onBack
            )
            // Nothing is listed until itemDialogList is non-null. Each key is shown via toString,
            // and a null value is shown as an empty string.
            uiState.itemDialogList?.let {
                it.forEach { (key, value) ->
                    WalletDetailTopItemView(key.toString(), value?:"")
                }
            }
        }
    }
}
