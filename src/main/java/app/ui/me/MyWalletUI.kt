/*
 * Draws a wallet screen in Compose: a balance card, a header action, and a recharge sheet where
 * the user picks a payment method and a package, accepts an agreement and starts a payment.
 * MyWalletUI loads the wallet once, collects the view model's balanceFlow and passes state,
 * callbacks and the dialog window to MyWalletContent inside NetworkStateHandlerUI. The method rows
 * and package cells in WalletBuyUI write the user's choice into model.balanceState and read it
 * back through MyWalletUiState, so each choice is held in the view model. A recharge starts only
 * after the agreement is checked. It then sets model.walletHelper, launches walletRecharge and,
 * once the Alipay step returns, calls dispatch(true) on the main thread.
 */
package app.ui.me

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner

import androidx.lifecycle.viewModelScope
import app.callbacks.DispatchLambda
import app.navigation.PopAction
import app.nav.LocalUiStates
import app.wallet.MyWalletUiState
import app.wallet.walletRecharge
import app.wallet.AliPayProcessor
import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zennovo.velnolix.common.utils.getConfigWebUrl
import com.zennovo.velnolix.data.CallRechargeBody
import com.zennovo.velnolix.ui.NetworkStateHandlerUI
import java.net.URLEncoder
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.basic.CircularCheckbox
import ui.basic.DialogState
import ui.basic.LocalDialogWindow

import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.BuyItem
import com.zennovo.velnolix.data.BuyMethodItem
import com.zennovo.velnolix.viewmodel.me.MyWalletViewModel
import androidx.compose.runtime.currentComposer

/**
 * Balance card that shows uiState.gold and uiState.points side by side over a cropped background
 * image; only the points half responds to taps, through openPointsDetail.
 */
@Composable
fun MyWalletCenter(
    openPointsDetail: () -> Unit,
    uiState: MyWalletUiState
) {
    val appUiState = LocalUiStates.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        contentAlignment = Alignment.Center
    ) {
        // The image is 120dp tall while the overlaid row is 60dp, and the Box centers its
        // children, so the figures sit in the vertical middle of the card.
        Image(
            painter = painterResource(R.drawable.bg_wallet_amount),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Left column shows uiState.gold, rendered with toString(). It takes no click.
            Column(modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally)
            {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(R.drawable.ic_scores), contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.text_point),
                        style = TextStyle(
                            color = Color(0xFF383838),
                            fontSize = 18.sp,
                        )
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = uiState.gold.toString(),
                    style = TextStyle(
                        color = Color(0xFF383838),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }

            // The whole right column is the tap target, so tapping the label, the arrow or the
            // number opens the points detail.
            Column(modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .clickable { openPointsDetail() },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally)
            {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_integral),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.text_my_integral),
                        style = TextStyle(
                            color = Color(0xFF383838),
                            fontSize = 18.sp,
                        )
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                // Points are shown as raw toString() output, with no grouping or formatting.
                Text(
                    text = uiState.points.toString(),
                    style = TextStyle(
                        color = Color(0xFF383838),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
            }
        }
    }
}

/**
 * Entry screen for the wallet. It wires the view model state and navigation callbacks into
 * MyWalletContent inside the network state handler for "member/wallet".
 */
@Composable
fun MyWalletUI(
    popAction: PopAction,
    openWalletDetail: () -> Unit,
    openRealPersonAuth: () -> Unit,
    openPointsDetail: () -> Unit,
    openRealNameAuth: () -> Unit,
    openWeb: (String) -> Unit,
    model: MyWalletViewModel = hiltViewModel(),
) {
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    // collectAsState returns a State that recomposes readers on each balanceFlow emission; the
    // State object itself, not its value, is passed on to MyWalletContent.
    val uiState = model.balanceFlow.collectAsState()

    val dialogState = LocalDialogWindow.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so the wallet loads once each time this enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        model.loadWallet()
    }

    BackHandler {
        // Back presses on this screen go through popAction instead of the default back dispatch.
        popAction()
    }

    // MyWalletContent(...) returns a function, which is applied at once to the three arguments the
    // handler supplies to its content lambda; the second argument is the literal 0.
    NetworkStateHandlerUI("member/wallet", content =
        { a, b, c -> MyWalletContent(
            { popAction() },
            0,
            scrollState,
            openWalletDetail,
            openPointsDetail,
            model,
            openRealPersonAuth,
            openRealNameAuth,
            openWeb,
            dialogState,
            uiState,
            context
        )(a, b, c) }
    )
}

@Composable
fun WalletBarAction(openSettingMember: () -> Unit) {
    // One remembered interaction source and a null indication mean the tap shows no ripple, and
    // the same source is reused across recompositions.
    val source = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .fillMaxHeight()
            .clickable(
                indication = null,
                interactionSource = source,
            ) {
                // The whole row, spacers included, is clickable, so the tap area is wider than the
                // bordered label.
                openSettingMember()
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(12.dp))

        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFFFFFFFF))
                .border(1.dp, Color(0xFFE5E5E5), RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                stringResource(R.string.text_setting_member),
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 3.dp),
                color = Color(0xFF333333),
                style = TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 18.sp
                )
            )
        }


        Spacer(modifier = Modifier.width(12.dp))
    }
}

/**
 * Recharge sheet with a method list, a three-column package grid, a recharge button, an agreement
 * line and a rules line. Choices are written into model.balanceState and compared against uiState
 * on each recomposition to decide what looks selected.
 */
@Composable
fun WalletBuyUI(
    uiState: MyWalletUiState,
    model: MyWalletViewModel,
    dispatch: DispatchLambda,
    openRealPersonAuth: () -> Unit,
    openRealNameAuth: () -> Unit,
    openWeb: (String) -> Unit,
    dialogState: DialogState,
) {
    // This context supplies formatted strings for the package labels and is cast to Activity when
    // a payment starts.
    val context = LocalContext.current
    // Rebuilt on every recomposition. In each entry the count in label2 is 30 per yuan of label3, e.g.
    // ¥6 gives 180 and ¥1498 gives 44940.
    val methodList = listOf(
        BuyItem(
            label1 = "420",
            label2 = context.getString(R.string.text_integral, 180),
            label3 = "¥6"
        ),
        BuyItem(
            label1 = "840",
            label2 = context.getString(R.string.text_integral, 360),
            label3 = "¥12"
        ),
        BuyItem(
            label1 = "2100",
            label2 = context.getString(R.string.text_integral, 900),
            label3 = "¥30"
        ),
        BuyItem(
            label1 = "3500",
            label2 = context.getString(R.string.text_integral, 1500),
            label3 = "¥50"
        ),
        BuyItem(
            label1 = "6860",
            label2 = context.getString(R.string.text_integral, 2940),
            label3 = "¥98"
        ),
        BuyItem(
            label1 = "20860",
            label2 = context.getString(R.string.text_integral, 8940),
            label3 = "¥298"
        ),
        BuyItem(
            label1 = "34860",
            label2 = context.getString(R.string.text_integral, 14940),
            label3 = "¥498"
        ),
        BuyItem(
            label1 = "69860",
            label2 = context.getString(R.string.text_integral, 29940),
            label3 = "¥998"
        ),
        BuyItem(
            label1 = "107860",
            label2 = context.getString(R.string.text_integral, 44940),
            label3 = "¥1498"
        ),
    )

    // BuyMethodItem is built here with a painter and a string resource, so it can only be created
    // inside composition; the trailing 1 is passed positionally.
    val wechatPayDetail = BuyMethodItem(
        label = stringResource(R.string.text_wechat_pay),
        icon = painterResource(R.drawable.ic_pay_wx),
        supportRecommend = true,
        1,
    )

    // With a one-entry list, the loop below draws a single method row.
    val methods = listOf(wechatPayDetail)

    // Starts unchecked. It is saveable, so it survives configuration changes and process
    // recreation. The agreement dialog below writes the same state.
    val checkedState = rememberSaveable { mutableStateOf(false) }
    var checked by checkedState

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                Color(0xFFFFFFFF),
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
            .clickable(enabled = false) { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Material3Text(
            text = stringResource(R.string.text_recharge_method),
            modifier = Modifier.padding(start = 12.dp),
            color = Color(0xFF333333),
            style = TextStyle(
                fontSize = 18.sp,
                lineHeight = 22.sp
            )
        )

        Spacer(modifier = Modifier.height(8.dp))

        methods.forEach {
            // A row looks selected only when the view model's buyMethodItem equals this item, so
            // nothing is marked until a matching item has been stored there.
            val selected = uiState.buyMethodItem == it

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(58.dp)
                    .padding(horizontal = 12.dp)
                    .background(Color(0xFFF8F8F8), RoundedCornerShape(12.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // Tapping stores this method in the view model; the radio image then
                        // changes on the next recomposition driven by the collected state.
                        model.balanceState.update { state -> state.copy(buyMethodItem = it) }
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(12.dp))

                Image(
                    painter = it.icon,
                    contentDescription = null,
                    modifier = Modifier.size(31.dp),
                    contentScale = ContentScale.Crop
                )

                Spacer(modifier = Modifier.width(12.dp))

                Material3Text(
                    text = it.label,
                    color = Color(0xFF000000),
                    style = TextStyle(
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                )

                // When supportRecommend is true, a 48 by 23dp badge is painted in the accent color
                // after the label; it has no content of its own.
                if (it.supportRecommend) {
                    Spacer(modifier = Modifier.width(12.dp))
                    Surface(
                        modifier = Modifier
                            .size(48.dp, 23.dp)
                            .drawBehind { drawRect(Color(0xFF7280FE)) },
                        shape = RoundedCornerShape(6.dp),
                        color = Color.Transparent,
                    ) {
                    }
                }

                Spacer(modifier = Modifier.weight(1f))

                // The radio image comes from the stored selection, not from any local state, so it
                // stays in step with the view model.
                Image(
                    painter = painterResource(
                        if (selected) {
                            R.drawable.ic_radio_button_selected
                        } else {
                            R.drawable.ic_radio_button_normal
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier,
                    contentScale = ContentScale.Crop
                )
            }

            Spacer(modifier = Modifier.height(8.dp))
        }

        Spacer(modifier = Modifier.height(7.dp))

        Material3Text(
            text = stringResource(R.string.text_recharge_points),
            modifier = Modifier.padding(start = 12.dp),
            color = Color(0xFF333333),
            style = TextStyle(
                fontSize = 18.sp,
                lineHeight = 24.sp
            )
        )

        // The grid's height is set outright instead of measured, because a lazy grid can't size
        // itself inside this wrapContentHeight column.
        LazyVerticalGrid(
            GridCells.Fixed(3), state = rememberLazyGridState(),
            modifier = Modifier
                .fillMaxWidth()
                .height(height = ((methodList.size + 2) / 3 * 90).dp),
            contentPadding = PaddingValues(
                top = 8.dp,
                start = 12.dp,
                end = 12.dp,
                bottom = 15.dp
            ),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            itemsIndexed(methodList) { _, item ->
                val select = uiState.buyItem == item

                Box(modifier = Modifier
                    .height(66.dp)
                    .background(Color(0xFFF9F8F8), RoundedCornerShape(12.dp))
                    .border(
                        if (select) 1.dp else 0.dp,
                        if (select) Color(0xFFE74739) else Color(0x00000000),
                        RoundedCornerShape(12.dp)
                    )
                    .clickable {
                        // The view model holds the chosen package. This cell reads it back through
                        // uiState.buyItem.
                        model.balanceState.update { it.copy(buyItem = item) }
                    }
                )
                {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(12.dp)
                    ) {
                        // Only label2 and label3 are shown; label1 is not rendered in the cell. A
                        // null label shows as empty text.
                        Material3Text(
                            text = item.label2 ?: "",
                            color = Color(0xFF16181B),
                        )

                        Material3Text(
                            text = item.label3 ?: "",
                            color = Color(0xFFFF7744),
                            style = TextStyle(
                                fontWeight = FontWeight(510),
                            )
                        )
                    }
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .padding(horizontal = 12.dp)
                .background(Color(0xFF7280FE), RoundedCornerShape(24.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // Recharges only while the agreement box is checked; otherwise the agreement
                    // dialog opens, whose confirm checks the box. The amount is the chosen
                    // package's label3 without its first character ("¥6" gives "6").
                    if (checked) {
                        // With no package stored, buyItem is null and the amount falls back to an
                        // empty string.
                        val amount = uiState.buyItem?.label3?.substring(1) ?: ""
                        // The order text that the recharge gets back goes to Alipay; its answer becomes payStatus.
                        model.walletHelper = { order -> model.viewModelScope.launch(Dispatchers.IO) { AliPayProcessor(context as Activity, order, model).processPayment(); withContext(Dispatchers.Main) { dispatch(true) } } }
                        // walletRecharge is launched in viewModelScope after walletHelper has been
                        // replaced, with the amount string and rechargeSource = 1. The payment
                        // inside the helper runs on Dispatchers.IO, and dispatch(true) runs on the
                        // main thread only after processPayment returns.
                        model.viewModelScope.launch { walletRecharge(model, CallRechargeBody(amount, rechargeSource = 1)) }
                    } else {
                        // The dialog gets the checkedState object itself, not its value, so its
                        // content can set the checkbox that this button reads on the next tap.
                        dialogState.show(true, true, { ColumnContentLambda(checkedState, dialogState, 0)(this, currentComposer, 0) })
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Material3Text(
                text = stringResource(R.string.text_recharge),
                color = Color(0xFFFFFFFF),
                style = TextStyle(
                    fontSize = 17.sp,
                    lineHeight = 24.sp
                )
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // The checkbox shows the saveable state, and toggling it writes that same state, so
            // the recharge button sees the change on its next tap.
            CircularCheckbox(
                checked = checked,
                onCheckedChange = { checked = !checked }
            )

            Spacer(modifier = Modifier.width(5.dp))

            Text(
                stringResource(R.string.text_tips_sign_agreement),
                style = TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                ),
                color = Color(0xFFBCC0CF),
            )

            // Only this underlined part is clickable; the tip text before it is not.
            Text(
                stringResource(R.string.text_sign_agreement),
                style = TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    textDecoration = TextDecoration.Underline
                ),
                color = Color(0xFF787B86),
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        openWeb(URLEncoder.encode(getConfigWebUrl(7)))
                    },
                )
            )
        }

        // The rules row has a click handler with an empty body and no indication, so tapping it
        // does nothing visible.
        Row(
            modifier = Modifier
                .padding(12.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The rules text is drawn at 10sp in grey, smaller than every other text on the sheet.
            Text(
                stringResource(R.string.text_rule),
                style = TextStyle(
                    fontSize = 10.sp,
                    lineHeight = 16.sp,
                ),
                color = Color(0xFF808080)
            )

            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
