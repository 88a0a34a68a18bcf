/*
 * Shows a VIP coin-purchase sheet and runs a two-step payment from it. The composable reads
 * VipViewModel.state and writes the chosen pay method and coin pack back into it with update. Each
 * pack tap calls getRechargeInfo, which requests a recharge order and then the payment order
 * string that the confirm button later reads from resultStr. The confirm button passes that stored
 * string to the Alipay PayTask on an IO coroutine and reports the outcome through confirm on the
 * main thread. So a pack must be tapped, and both requests must finish, before confirm can start a
 * payment.
 */
package app.dialog

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.vip.recharge.aliPayRequest
import app.vip.recharge.refreshUserMoney
import com.alipay.sdk.app.PayTask
import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.BuyItem
import com.zennovo.velnolix.data.BuyMethodItem
import com.zennovo.velnolix.data.CallRechargeBody
import com.zennovo.velnolix.viewmodel.vip.VipViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This is the bottom-sheet purchase panel. It has a title row, the VIP expiry, the pay methods, a
 * 3-column grid of coin packs and a confirm button. Until a pay method row is tapped, the grid
 * cards and the confirm button use the first (and only) pay method.
 */
@Composable
fun VipBuyDialog(
    title: String = stringResource(R.string.xvip_recharge),
    close: () -> Unit,
    confirm: (String?) -> Unit,
    viewModel: VipViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Collected only while the lifecycle is at least STARTED. Every update to viewModel.state,
    // whether from the row and card clicks here or from the recharge requests, recomposes the
    // sheet, and that is how the selection marks and the balance change on screen.
    val vipState by viewModel.state.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Rebuilt on every recomposition and holding a single entry. Its type 1 is both the
    // rechargeSource sent by getRechargeInfo and the only case the confirm button pays through.
    val buyMethodList = listOf(
        BuyMethodItem(
            label = stringResource(R.string.vip_enjoy_vip),
            icon = painterResource(R.mipmap.icon_pay_wx),
            supportRecommend = true,
            type = 1,
        )
    )
    // A method stored in the state takes priority; with none stored, as before any row is tapped,
    // the first list entry is used. So payMethod is never null, and the pack cards and confirm
    // button always have a type to send.
    val payMethod = vipState.buyMethodItem ?: buyMethodList[0]

    // Each label2 shows 30 coins per yuan, for example ¥6 gives 180 and ¥1498 gives 44940; label3
    // is the price, whose digits are the recharge amount. The selected card is the one equal to
    // vipState.buyItem, so label1 (the pack's key) keeps every item distinct.
    val buyItemList =
        listOf(
            BuyItem(
                label1 = "420",
                label2 = context.getString(R.string.coin_count, 180),
                label3 = "¥6"
            ),
            BuyItem(
                label1 = "840",
                label2 = context.getString(R.string.coin_count, 360),
                label3 = "¥12"
            ),
            BuyItem(
                label1 = "2100",
                label2 = context.getString(R.string.coin_count, 900),
                label3 = "¥30"
            ),
            BuyItem(
                label1 = "3500",
                label2 = context.getString(R.string.coin_count, 1500),
                label3 = "¥50"
            ),
            BuyItem(
                label1 = "6860",
                label2 = context.getString(R.string.coin_count, 2940),
                label3 = "¥98"
            ),
            BuyItem(
                label1 = "20860",
                label2 = context.getString(R.string.coin_count, 8940),
                label3 = "¥298"
            ),
            BuyItem(
                label1 = "34860",
                label2 = context.getString(R.string.coin_count, 14940),
                label3 = "¥498"
            ),
            BuyItem(
                label1 = "69860",
                label2 = context.getString(R.string.coin_count, 29940),
                label3 = "¥998"
            ),
            BuyItem(
                label1 = "107860",
                label2 = context.getString(R.string.coin_count, 44940),
                label3 = "¥1498"
            )
        )

    // Keyed on Unit, this runs once while the dialog stays in composition: it loads the gold
    // balance shown under the title.
    LaunchedEffect(key1 = Unit) {
        refreshUserMoney(viewModel)
    }

    var buyAmount by rememberSaveable { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                Color(0xFFFFFFFF),
                RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
            .clickable(enabled = false, onClick = {
            }),
        verticalArrangement = Arrangement.Top
    ) {
        //Title
        Row(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = title,
                color = Color(0xFF333333),
                style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.W600, lineHeight = 24.sp)
            )
            // The weighted spacer takes all leftover width, pushing the close control to the right
            // edge of the 50dp title row.
            Spacer(modifier = Modifier.weight(1f))
            // The 15dp spacers on both sides of the icon sit inside this clickable Row, so the tap
            // target is 30dp wider than the icon itself; indication null removes the ripple.
            Row(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = close::invoke
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(15.dp))
                Image(
                    modifier = Modifier,
                    painter = painterResource(R.mipmap.icon_common_close),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(15.dp))
            }
        }
        // The gold balance is appended directly after the resource text, with no separator added
        // here; before it has loaded nothing is appended.
        Text(
            text = stringResource(R.string.gold_balance) + (vipState.money ?: ""),
            modifier = Modifier.padding(start = 12.dp),
            color = Color(0xFF808080),
            style = TextStyle(fontSize = 15.sp, lineHeight = 21.sp)
        )
        Spacer(modifier = Modifier.height(15.dp))
        //Desc
        Text(
            text = stringResource(R.string.bottom_note_vip),
            modifier = Modifier.padding(start = 12.dp),
            color = Color(0xFF333333),
            style = TextStyle(fontSize = 13.sp, lineHeight = 19.sp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        //Pay
        for (item in buyMethodList) {
            // Matching uses == on BuyMethodItem rather than an index. Because payMethod falls back
            // to buyMethodList[0], the first row shows as selected even before any tap.
            val isActive = if (payMethod == item) true else false
            // Tapping a row writes the item straight into the view model's state flow; payMethod
            // picks it up on the next recomposition, and the cards and confirm button use it from
            // then on.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(58.dp)
                    .padding(horizontal = 12.dp)
                    .background(
                        Color(0xFFF8F8F8),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            viewModel.state.update { it.copy(buyMethodItem = item) }
                        }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(12.dp))
                Image(
                    modifier = Modifier.size(31.dp),
                    painter = item.icon,
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = item.label,
                    color = Color(0xFF000000),
                    style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
                )
                if (item.supportRecommend) {
                    Spacer(modifier = Modifier.width(12.dp))
                    // Shown only for items with supportRecommend set. The badge surface itself is
                    // transparent, so its whole background comes from the radial gradient drawn
                    // behind it, centered 10px by 12px from the top-left with an 80px radius.
                    // These are pixel values, so the fade covers more of the 48×23dp badge on
                    // low-density screens.
                    Surface(
                        modifier = Modifier
                            .size(48.dp, 23.dp)
                            .drawBehind {
                                drawRect(
                                    brush = Brush.radialGradient(
                                        colors = listOf(
                                            Color(Constants.COLORS_BG_BLUE),
                                            Color.Transparent
                                        ),
                                        center = Offset(10f, 12f),
                                        radius = 80f
                                    )
                                )
                            },
                        shape = RoundedCornerShape(6.dp),
                        color = Color.Transparent
                    ) {
                        BasicText(
                            "推荐",
                            style = CardInfoText12.copy(color = Color(Constants.COLORS_WHITE))
                        )
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
                // The check mark follows isActive, so exactly one row looks selected whenever
                // payMethod equals one of the listed items.
                val icon = if (isActive) R.mipmap.pay_select else R.mipmap.pay_unselect
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier,
                    contentScale = ContentScale.Crop
                )
            }
            // This gap also follows the last method row, so together with the 7dp spacer below it
            // there is 15dp above the second note.
            Spacer(modifier = Modifier.height(8.dp))
        }
        Spacer(modifier = Modifier.height(7.dp))
        Text(
            text = stringResource(R.string.bottom_note_vip2),
            modifier = Modifier.padding(start = 12.dp),
            color = Color(0xFF333333),
            style = TextStyle(fontSize = 13.sp, lineHeight = 19.sp)
        )
        //Items
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier,
            state = rememberLazyGridState(),
            contentPadding = PaddingValues(
                start = 12.dp,
                top = 8.dp,
                end = 12.dp,
                bottom = 15.dp
            ),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) { // 列数固定为3
            // Grid cells are addressed by index into buyItemList: nine packs in three fixed
            // columns make three full rows.
            val itemCount = buyItemList.size
            items(
                itemCount
            ) { itemIndex ->
                val buyItem = buyItemList[itemIndex]
                // Each card both selects its pack in the state and immediately requests an order
                // for it, using the payMethod captured when this card was last composed.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(77.dp)
                        .clip(
                            RoundedCornerShape(8.dp)
                        )
                        .drawBehind {
                            val width = size.width
                            val height = size.height
                            val borderWidth = 1.dp.toPx()
                            // The outline is inset by one stroke width on every side so the
                            // centered stroke stays inside the 8dp clip. For example, at density 1
                            // on a 100×77px card, the rectangle starts at (1,1) and is 98×75, so
                            // the 1px stroke spans 0.5 to 1.5px and is not cut off.
                            drawRoundRect(
                                color = Color(Constants.COLORS_LINE),
                                style = Stroke(borderWidth),
                                topLeft = Offset(borderWidth, borderWidth),
                                size = Size(
                                    width = width - 2 * borderWidth,
                                    height = height - 2 * borderWidth
                                ),
                                cornerRadius = CornerRadius(8.dp.toPx())
                            )
                        }
                        .clickable(onClick = {
                            viewModel.state.update { it.copy(buyItem = buyItem) }
                            getRechargeInfo(viewModel, payMethod, buyItem)

                        }),
                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // This zero-size spacer still gets an 8dp gap after it from spacedBy. The
                    // centered group therefore holds an extra 8dp at its top, which shifts the two
                    // texts down by about 4dp.
                    Spacer(modifier = Modifier)

                    CardHeaderText(label = buyItem.label2.orEmpty())

                    // Only the card equal to the selected item gets the focused price style.
                    if (vipState.buyItem == buyItem) {
                        CardInfoText(
                            label = buyItem.label3.orEmpty(), isFocus = true
                        )
                    } else {
                        CardInfoText(
                            label = buyItem.label3.orEmpty(), isFocus = false
                        )
                    }
                }
            }
        }
        //Bottom
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .padding(horizontal = 12.dp)
                .background(
                    Color(0xFF727FFE),
                    shape = RoundedCornerShape(24.dp)
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        getRechargeInfo(viewModel, payMethod, vipState.buyItem)
                        if (context is Activity) {
                            // This runs only when the context is an Activity. vipState is read as
                            // last collected, so the order requested just above may not have
                            // updated it yet. Payment starts only if an order (resultStr) is
                            // already present, for example after a coin item was tapped with a
                            // pay method selected.
                            val order = vipState.resultStr
                            if (!order.isNullOrEmpty()) {
                                // The pay type chosen in the method list decides the payment path.
                                // Only type 1 pays, through the Alipay SDK.
                                when (payMethod.type) {
                                    // Any other type falls into the empty branch, so tapping
                                    // confirm with such a method does nothing after the order
                                    // request.
                                    1 -> {
                                        // payV2 blocks until the pay flow ends, so it runs off the
                                        // main thread; confirm receives whether it was paid
                                        // (resultStatus 9000): the callers' callbacks take a Boolean.
                                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                                            // payV2 takes the order string as obtained from the
                                            // server plus a flag for the SDK's loading indicator,
                                            // and returns a map of result fields; only
                                            // resultStatus is read.
                                            val result = PayTask(context).payV2(order, true)
                                            // confirm is a UI callback, so it is posted back to
                                            // the main thread. The coroutine lives in
                                            // viewModelScope rather than the composition, so
                                            // confirm can still be called after the sheet has been
                                            // closed.
                                            withContext(Dispatchers.Main) {
                                                (confirm as (Any?) -> Unit)(result["resultStatus"] == "9000")
                                            }
                                        }

                                    }

                                    else -> {

                                    }
                                }
                            }
                        }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.confirm_buy),
                color = Color(0xFFFFFFFF),
                style = TextStyle(fontSize = 17.sp, lineHeight = 24.sp)
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * Asks the server for a recharge order of [buyItem] (its price without the leading "¥" is the
 * amount) and then for the Alipay order of that recharge, which aliPayRequest stores as the view
 * model's resultStr. With no item chosen nothing is requested. Progress and failures go out
 * through EventEmitter, as in the other loaders.
 */
private fun getRechargeInfo(viewModel: VipViewModel, buyMethodItem: BuyMethodItem, buyItem: BuyItem?) {
    // Returns before launching anything if no pack is selected or its price is null. substring(1)
    // drops exactly one leading character, so "¥1498" becomes "1498"; the price must therefore
    // start with a one-character currency sign.
    val amount = buyItem?.label3?.substring(1) ?: return
    // Launched in viewModelScope and not awaited. Callers return at once, and the requests
    // continue even if the dialog leaves composition.
    viewModel.viewModelScope.launch {
        try {
            // Emitted before the request starts, so listeners on EventEmitter see this source
            // begin work before any ErrorResult for it.
            EventEmitter.emit(ApiErrorSource)
            val body = CallRechargeBody(rechargeAmt = amount, rechargeSource = buyMethodItem.type)
            // The checks below run in a fixed order: the HTTP status first, then whether a body
            // exists, then the body's own code, which must equal the string "200". Only when all
            // three pass does the second request run.
            val response = viewModel.serviceHolder.service.rechargeMoney(body.toQueryMap())
            val data = response.body()
            if (!response.isSuccessful) {
                // The HTTP status becomes the error code; for example, a 500 reply emits code
                // "500" with the message "Error code: 500".
                EventEmitter.emit(ErrorResult(response.code().toString(), "Error code: ${response.code()}", ApiErrorSource))
            } else if (data == null) {
                // A successful status with an empty body is reported under its own code, 10001, so
                // it can be told apart from server-side rejections.
                EventEmitter.emit(ErrorResult("10001", "Response body is null", ApiErrorSource))
            } else if (data.code != "200") {
                // The server's own code and message are passed on when present; a null code
                // becomes "10003" and a null msg falls back to a generic text.
                EventEmitter.emit(ErrorResult(data.code ?: "10003", data.msg ?: "Response body return error", ApiErrorSource))
            } else {
                // aliPayRequest returns a function that is invoked here with this coroutine's
                // scope, so the payment-order request runs in the same viewModelScope coroutine
                // context.
                aliPayRequest(ApiErrorSource, viewModel, data)(this)
            }
        } catch (e: Exception) {
            // Any exception thrown inside the coroutine, from building the query map through the
            // network call and the payment-order step, ends up here as code 10002 with the
            // exception's message attached.
            EventEmitter.emit(ErrorResult("10002", "Network call failed: ${e.message}", ApiErrorSource))
        }
    }
}
