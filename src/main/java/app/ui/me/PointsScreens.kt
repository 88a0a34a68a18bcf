/*
 * Renders the "my points" page: MyPointsUI collects the view model's uiState, starts loadPoints
 * once and stacks a balance section (MyPointsCenter) over a package picker (WalletBuyUI) in one
 * scrolling column. Selection is a loop through shared state. BuyItemCell writes the tapped
 * BuyItem into mutableUiState, the collected uiState recomposes the cells and the purchase button,
 * and the button hands that current state to purchaseClick. WalletBuyUI calls initPayment once
 * when it enters composition, separately from the points load. Composables that take the default
 * viewModel() within the same owner get the same MyPointsViewModel instance, so all parts read and
 * write one state.
 */
package app.ui.me

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.BuyItem
import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel
import app.wallet.MyPointsUiState
import app.nav.NavRouteAction
import app.ui.network.ObserveNetworkState
import app.wallet.loadPoints
import kotlinx.coroutines.flow.update
import ui.basic.DialogState
import ui.basic.LocalDialogWindow

/**
 * 积分余额区：账号绑定卡片、积分余额以及正在申请提现的积分提示。
 *
 * 点击卡片调用 [openPointsAccountBind]。
 */
@Composable
fun MyPointsCenter(
    name: String?,
    email: String?,
    uiState: MyPointsUiState,
    openPointsAccountBind: () -> Unit,
    viewModel: MyPointsViewModel = viewModel()
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .wrapContentHeight()
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .height(100.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFFF8F8F8))
        ) {
            // The click target is this inner column, so taps anywhere on the 100dp card open
            // account binding, not only on the text.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(onClick = openPointsAccountBind)
                    .background(Color.White),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(12.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 14.dp, end = 14.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.txt_wallet_t45),
                        style = TextStyle(color = Color(0xFF585858), fontSize = 16.sp)
                    )
                }
                Spacer(Modifier.height(5.dp))
                // A null email drops the second line, leaving the card with only the title row
                // between its spacers.
                email?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .padding(start = 14.dp, end = 14.dp)
                            .fillMaxWidth(),
                        style = TextStyle(
                            color = Color(0xFF565656),
                            fontSize = 12.sp,
                        ),
                    )
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(id = 2131755708),
            modifier = Modifier.padding(start = 16.dp),
            style = TextStyle(color = Color(0xFF232832), fontSize = 16.sp)
        )
        Spacer(Modifier.height(4.dp))
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Image(
                painter = painterResource(id = 2131165603),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Fit
            )
            // The balance comes from the uiState passed in, so it updates only when the caller
            // recomposes with a new state.
            Text(
                text = uiState.points.toString(),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.CenterVertically)
                    .wrapContentHeight(),
                style = TextStyle(color = Color(0xFF727FFE), fontSize = 20.sp)
            )
        }
        Spacer(Modifier.height(4.dp))
        val withdrawingPoints = uiState.jfIng
        // Any nonzero amount shows the hint, negative ones included. A Float is interpolated with
        // a decimal, so 100 appears as "100.0" inside the message.
        if (withdrawingPoints != 0f) {
            Text(
                text = "(包含${withdrawingPoints}积分正在申请提现）",
                modifier = Modifier
                    .padding(start = 16.dp)
                    .wrapContentHeight(),
                style = TextStyle(
                    color = Color(0xFF787B86),
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
            )
        }
    }
}


/**
 * 我的积分页面：积分余额区 + 充值档位选择。
 */
@Composable
fun MyPointsUI(
    name: String?,
    email: String?,
    navAction: NavRouteAction?,
    openPointsAccountBind: () -> Unit,
    openWeb: (String) -> Unit,
    viewModel: MyPointsViewModel = viewModel()
) {
    val state = rememberScrollState()
    val context = LocalContext.current
    // Reading uiState.value below subscribes this composable, so every state update recomposes
    // both child sections with the new snapshot.
    val uiState = viewModel.uiState.collectAsState()
    // Keyed on Unit, so the load runs once each time this screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadPoints()
    }
    // The back press is always intercepted here; with a null navAction it is consumed and nothing
    // happens.
    BackHandler {
        navAction?.invoke()
    }
    ObserveNetworkState("member/points/detail") {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(state)
            ) {
                // No view model is passed, so MyPointsCenter resolves its own through the default,
                // which in the same owner is the same instance.
                MyPointsCenter(
                    name,
                    email,
                    uiState.value,
                    openPointsAccountBind
                )
                // Null name or email become empty strings here because WalletBuyUI and
                // purchaseClick take non-null strings.
                WalletBuyUI(
                    name.orEmpty(),
                    email.orEmpty(),
                    uiState.value,
                    dialogState = LocalDialogWindow.current
                )
            }
        }
    }
}


/**
 * 充值档位选择：档位网格、购买按钮与底部说明。
 */
@Composable
fun WalletBuyUI(
    name: String,
    email: String,
    uiState: MyPointsUiState,
    viewModel: MyPointsViewModel = viewModel(),
    dialogState: DialogState,
) {
    val context = LocalContext.current
    // Runs once per entry into composition, independent of the points load started by MyPointsUI.
    LaunchedEffect(Unit) {
        viewModel.initPayment(context)
    }
    // The list is rebuilt on every recomposition, so the selected cell is matched by BuyItem
    // equality, not identity. Each label2 is 106 times the yuan amount in its label3, for example
    // 530 for 5 and 53000 for 500. label1 runs 1 to 6 and decides the badge in BuyItemCell.
    val bittenList = listOf(
        BuyItem(
            label1 = "1",
            label2 = "530",
            label3 = "到账5元"
        ),
        BuyItem(
            label1 = "2",
            label2 = "2120",
            label3 = "到账20元"
        ),
        BuyItem(
            label1 = "3",
            label2 = "5300",
            label3 = "到账50元"
        ),
        BuyItem(
            label1 = "4",
            label2 = "10600",
            label3 = "到账100元"
        ),
        BuyItem(
            label1 = "5",
            label2 = "31800",
            label3 = "到账300元"
        ),
        BuyItem(
            label1 = "6",
            label2 = "53000",
            label3 = "到账500元"
        ),
    )

    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(
            Color(0xFFFFFFFF),
            RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
        )
        .clickable(onClick = {})) {
        Spacer(Modifier.height(16.dp))
        Material3Text(
            text = stringResource(id = R.string.txt_wallet_t47),
            modifier = Modifier.padding(start = 12.dp),
            color = Color(0xFF333333),
            style = TextStyle(fontSize = 16.sp, lineHeight = 24.sp)
        )
        // The grid below has a fixed height, so it can sit inside the parent's verticalScroll; a
        // lazy grid cannot be measured with unbounded height. (size + 2) / 3 is a ceiling
        // division: 6 items give 8 / 3 = 2 rows, so 180dp.
        Spacer(Modifier.height(8.dp))
        // 每行 3 个档位，按行数计算网格高度
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxWidth()
                .height(((bittenList.size + 2) / 3 * 90).dp),
            state = rememberLazyGridState(),
            contentPadding = PaddingValues(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 15.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(bittenList) {
                BuyItemCell(
                    bittenGoodItem = it,
                    uiState = uiState,
                    viewModel = viewModel
                )
            }
        }
        Spacer(Modifier.height(12.dp))

        // Padding comes before background, so the pill is inset 12dp on each side. indication =
        // null removes the press ripple.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(46.dp)
            .padding(horizontal = 12.dp)
            .background(Color(0xFF727FFE), RoundedCornerShape(24.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // uiState is the snapshot this composition received; a new selection recomposes
                // this lambda, so the click sends the latest buyItem.
                viewModel.purchaseClick(uiState, name, email)
            },
            contentAlignment = Alignment.Center) {
            Material3Text(
                text = stringResource(id = R.string.txt_wallet_t17),
                color = Color.White,
                style = TextStyle(fontSize = 18.sp, lineHeight = 24.sp)
            )
        }
        Spacer(Modifier.height(12.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.txt_wallet_t20),
                color = Color(0xFFBCC1CF),
                style = TextStyle(fontSize = 12.sp, lineHeight = 18.sp)
            )
        }
    }
}


/**
 * One points package in the grid: label2 over label3, with a badge for the first two packages
 * (label1 below 3). The selected package, compared by equality with uiState.buyItem, gets the
 * accent border and tint; a tap selects it in the view model.
 */
@Composable
fun BuyItemCell(
    bittenGoodItem: BuyItem,
    uiState: MyPointsUiState,
    viewModel: MyPointsViewModel,
) {
    // An item is active only when it equals uiState.buyItem; with no selection stored, no cell is
    // active.
    val active = uiState.buyItem == bittenGoodItem
    // Unselected cells get the same hue with alpha 00, a fully transparent border. The selected
    // background uses alpha 1A, a light tint of the accent.
    val selectedBorder = if (active) Color(0xFFFA4E77) else Color(0x00FA4E77)
    val selectedBg = if (active) Color(0x1AFA4E77) else Color(0xFFF8F8F8)
    val shape = RoundedCornerShape(12.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(selectedBg, shape)
            .border(1.dp, selectedBorder, shape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { viewModel.mutableUiState.update { it.copy(buyItem = bittenGoodItem) } }
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        // A null label is shown as empty text, so the cell keeps its spacers and height.
        Text(
            bittenGoodItem.label2 ?: "",
            color = if (active) Color(0xFFFA4E77) else Color(0xFF727FFE),
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W600, lineHeight = 12.sp)
        )
        Text(
            bittenGoodItem.label3 ?: "",
            color = if (active) Color(0xFFFA4E77) else Color(0xFF808080),
            style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
    // A null label1 counts as 3, so it shows no badge.
    if ((bittenGoodItem.label1?.toInt() ?: 3) < 3) {
        // label1 must be null or an integer string, since toInt() throws on anything else. Items
        // "1" and "2" pass the check. The Row is a second root child of the grid item, so it is
        // drawn over the top of the cell.
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // With a weight inside, the Row takes the cell's full width, and this spacer pushes
            // the 64×20dp badge to the right end.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(2131165602),
                contentDescription = "",
                modifier = Modifier.size(64.dp, 20.dp)
            )
        }
    }
}
