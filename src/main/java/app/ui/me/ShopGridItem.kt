/*
 * Draws one cell of a lazy product grid for one of four shop screens, chosen by kind when the
 * object is built. Each call to invoke takes the item at index and compares it with the item held
 * in source to decide whether it is selected. It then draws a rounded cell whose background,
 * border and text colors switch on that result. A tap goes to viewModel through an action object
 * built from a per-screen code and the tapped item. All three inputs must match the kind, since
 * every branch casts them unchecked where they are used.
 */
package app.ui.me

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import app.chat.ui.DispatchAction
import com.zennovo.velnolix.data.BuyItem
import com.zennovo.velnolix.data.GiftItem
import com.zennovo.velnolix.viewmodel.chat.GiftViewModel
import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel
import com.zennovo.velnolix.viewmodel.me.MyWalletViewModel
import com.zennovo.velnolix.viewmodel.vip.VipViewModel
import app.wallet.MyPointsUiState
import app.wallet.MyWalletUiState
import app.vip.recharge.VipUiState
import app.chat.GiftUiState
import ui.basic.AdapterAsyncImage

/**
 * The constructor holds untyped inputs, and kind decides how they are cast. Kind 0 expects BuyItem
 * entries, a MyPointsUiState and a MyPointsViewModel. Kind 1 expects a MyWalletUiState and a
 * MyWalletViewModel, and kind 2 a State of VipUiState and a VipViewModel. Any other value expects
 * GiftItem entries, a State of GiftUiState and a GiftViewModel. A mismatch throws
 * ClassCastException when the cell is composed or tapped, not when it is constructed.
 */
class ShopGridItem(
    private val items: List<*>,
    private val source: Any,
    private val viewModel: ViewModel,
    private val kind: Int // 0 = points, 1 = wallet, 2 = vip, else = gift
) {
    /**
     * scope is not used by any branch, so the cell's size and look come only from the modifiers
     * built here. index must lie within items, or the list lookup throws.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // Each branch repeats its own copy of the selected and unselected styling, so a change to
        // one screen's look must be made in that branch alone.
        when (kind) {
            0 -> {
                val item = items[index] as BuyItem
                // Selection is equality with the state's buyItem, so the equals of BuyItem decides
                // it. When the state holds no item, no cell is marked.
                val active = (source as MyPointsUiState).buyItem == item
                // The unselected border has the same hue with alpha 0, so it is drawn but
                // invisible. The selected background uses alpha 0x1A, which is 26 of 255, or about
                // 10% of the border hue.
                val selectedBorder = if (active) Color(0xFFFA4E77) else Color(0x00FA4E77)
                val selectedBg = if (active) Color(0x1AFA4E77) else Color(0xFFF8F8F8)
                val shape = RoundedCornerShape(12.dp)
                // Background and border share one shape and are applied before clickable.
                // indication = null removes the press ripple, so a tap changes the look only
                // through the colors. On each tap a ClickActionLambda is built with code 3 and
                // invoked, and the view model cast runs inside the lambda, so a wrong type fails
                // only on tap.
                val modifier = Modifier
                    .fillMaxWidth()
                    .background(selectedBg, shape)
                    .border(1.dp, selectedBorder, shape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { ClickActionLambda(3, viewModel as MyPointsViewModel, item)() }
                    )

                Column(
                    modifier = modifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Points cells have no icon row, so they start with a 24dp gap, where wallet
                    // and VIP cells start with 12dp.
                    Spacer(modifier = Modifier.height(24.dp))
                    // A null label falls back to an empty string, so the Text still takes up one
                    // line of height and the cell keeps the same size.
                    Text(
                        item.label2 ?: "",
                        color = if (active) Color(0xFFFA4E77) else Color(0xFF727FFE),
                        style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W600, lineHeight = 12.sp)
                    )
                    Text(
                        item.label3 ?: "",
                        color = if (active) Color(0xFFFA4E77) else Color(0xFF808080),
                        style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // The badge row is emitted after the column, not inside it
                if ((item.label1?.toInt() ?: 3) < 3) {
                    // label1 is parsed as a whole number, and a null label1 counts as 3. The badge
                    // shows only for values below 3: "2" shows it, while "3" or a null label1 does
                    // not.
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The weighted spacer takes all the free width of the row, which pushes
                        // the 64 by 20dp image to its end.
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(2131165602),
                            contentDescription = "",
                            modifier = Modifier.size(64.dp, 20.dp)
                        )
                    }
                }
            }
            // Wallet and VIP cells share the same layout: an icon beside label1, then label2 and
            // label3. They differ only in how source is read and which action code is passed.
            1 -> {
                val item = items[index] as BuyItem
                // Wallet cells read a plain MyWalletUiState snapshot. The active mark only updates
                // when a new ShopGridItem is built with a newer state.
                val active = (source as MyWalletUiState).buyItem == item
                val selectedBorder = if (active) Color(0xFFFA4E77) else Color(0x00FA4E77)
                val selectedBg = if (active) Color(0x1AFA4E77) else Color(0xFFF8F8F8)
                val shape = RoundedCornerShape(12.dp)
                // Each tap builds and invokes a ClickActionLambda with code 6, and the wallet view
                // model is cast only at that moment.
                val modifier = Modifier
                    .fillMaxWidth()
                    .background(selectedBg, shape)
                    .border(1.dp, selectedBorder, shape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { ClickActionLambda(6, viewModel as MyWalletViewModel, item)() }
                    )

                Column(
                    modifier = modifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Image(
                            painter = painterResource(2131165509),
                            contentDescription = null,
                            modifier = Modifier.size(15.dp),
                            contentScale = ContentScale.Crop
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            item.label1 ?: "",
                            color = if (active) Color(0xFFFA4E77) else Color(0xFF333333),
                            style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.W600, lineHeight = 24.sp)
                        )
                    }
                    Text(
                        item.label2 ?: "",
                        color = if (active) Color(0xFFFA4E77) else Color(0xFF727FFE),
                        style = TextStyle(fontSize = 9.sp, fontWeight = FontWeight.W600, lineHeight = 12.sp)
                    )
                    Text(
                        item.label3 ?: "",
                        color = if (active) Color(0xFFFA4E77) else Color(0xFF808080),
                        style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
            2 -> {
                val item = items[index] as BuyItem
                // Here source is a Compose State, and reading value during composition makes this
                // cell recompose when the selected VIP item changes. Kinds 0 and 1 instead read
                // plain snapshots. The unchecked cast cannot verify the type argument, so a State
                // holding some other type fails only when buyItem is read.
                @Suppress("UNCHECKED_CAST")
                val active = (source as State<VipUiState>).value.buyItem == item
                val selectedBorder = if (active) Color(0xFFFA4E77) else Color(0x00FA4E77)
                val selectedBg = if (active) Color(0x1AFA4E77) else Color(0xFFF8F8F8)
                val shape = RoundedCornerShape(12.dp)
                // DispatchAction is built during composition with code 4 and passed straight in as
                // the click handler. The VipViewModel cast therefore runs on every composition of
                // this cell, not only on tap.
                val modifier = Modifier
                    .fillMaxWidth()
                    .background(selectedBg, shape)
                    .border(1.dp, selectedBorder, shape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = DispatchAction(4, viewModel as VipViewModel, item)
                    )

                Column(
                    modifier = modifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Image(
                            painter = painterResource(2131165509),
                            contentDescription = null,
                            modifier = Modifier.size(15.dp),
                            contentScale = ContentScale.Crop
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            item.label1 ?: "",
                            color = if (active) Color(0xFFFA4E77) else Color(0xFF333333),
                            style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.W600, lineHeight = 24.sp)
                        )
                    }
                    Text(
                        item.label2 ?: "",
                        color = if (active) Color(0xFFFA4E77) else Color(0xFF727FFE),
                        style = TextStyle(fontSize = 9.sp, fontWeight = FontWeight.W600, lineHeight = 12.sp)
                    )
                    Text(
                        item.label3 ?: "",
                        color = if (active) Color(0xFFFA4E77) else Color(0xFF808080),
                        style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
            else -> {
                // Gift cells read GiftItem fields and use their own look: a 9dp corner, a fixed
                // aspect ratio and no visible frame when unselected.
                val item = items[index] as GiftItem
                @Suppress("UNCHECKED_CAST")
                val active = (source as State<GiftUiState>).value.giftItem == item
                // Color(0) has every channel at zero, including alpha, so an unselected gift cell
                // shows neither background nor border.
                val selectedBorder = if (active) Color(0xFF727FFE) else Color(0)
                val selectedBg = if (active) Color(0x1A727FFE) else Color(0)
                val shape = RoundedCornerShape(9.dp)
                // aspectRatio is width over height, so the height follows the grid column width.
                // For example, a cell 100dp wide is about 126dp tall, since 100 / 0.7938 ≈ 126.
                // The handler is a DispatchAction with code 5, built during composition like the
                // VIP one.
                val modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.7938144f)
                    .background(selectedBg, shape)
                    .border(1.dp, selectedBorder, shape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = DispatchAction(5, viewModel as GiftViewModel, item)
                    )

                Column(
                    modifier = modifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val giftIcon = item.giftIcon
                    // Without a giftIcon the 55dp image slot is skipped, and the name and price
                    // move up in the vertically centered column.
                    if (giftIcon != null) {
                        AdapterAsyncImage(
                            giftIcon,
                            null,
                            Modifier.height(55.dp).fillMaxWidth()
                        )
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                    // A null giftName shows as empty text, which keeps the spacing around it
                    // unchanged.
                    Text(
                        item.giftName ?: "",
                        color = Color(0xFF111118),
                        style = TextStyle(fontSize = 10.sp, lineHeight = 12.sp)
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The price row uses the same image resource as the wallet and VIP rows,
                        // drawn at 9dp instead of 15dp.
                        Image(
                            painter = painterResource(2131165509),
                            contentDescription = null,
                            modifier = Modifier.size(9.dp),
                            contentScale = ContentScale.Crop
                        )
                        Spacer(modifier = Modifier.width(3.dp))
                        // giftPrice is shown exactly as stored, with no number formatting, and a
                        // null price shows as empty text.
                        Text(
                            item.giftPrice ?: "",
                            color = Color(0xFF919191),
                            style = TextStyle(fontSize = 8.sp, fontWeight = FontWeight.W600, lineHeight = 10.sp)
                        )
                    }
                }
            }
        }
    }
}
