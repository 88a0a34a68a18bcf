/*
 * Produces the content lambda for a lazy grid's items call: each index selects one BuyItem from
 * buyItems, and it is highlighted when it equals selection.buyItem. Tapping a cell writes that
 * item into viewModel.uiState, so the highlight moves only after the caller recomposes with the
 * new state and passes it back in as selection. Each index must be within buyItems' bounds, or the
 * list lookup throws.
 */
package app.ui.me

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zennovo.velnolix.data.BuyItem
import com.zennovo.velnolix.viewmodel.me.MemberViewModel
import app.wallet.MemberUiState
import kotlinx.coroutines.flow.update

/**
 * Grid cell content for one purchasable membership item; the currently selected item
 * is drawn with a warm gradient and highlighted text.
 */
fun MemberBuyItemCell(
    buyItems: List<BuyItem>,
    selection: MemberUiState,
    viewModel: MemberViewModel
): @Composable LazyGridItemScope.(index: Int) -> Unit = { index ->
    val item = buyItems[index]
    val isSelectItem = selection.buyItem == item
    Box(modifier = Modifier.padding(vertical = 4.dp), contentAlignment = Alignment.TopStart) {
        // Remembered per grid slot so the same source survives recompositions; with indication set
        // to null there is no ripple, so it only satisfies clickable.
        val interactionSource = remember { MutableInteractionSource() }
        // Unselected cells use two identical grays, so their gradient is flat; only the selected
        // cell gets the warm two-tone fill. The click uses MutableStateFlow.update, which retries
        // the copy until its compare-and-set succeeds, and if the new value equals the current one
        // the flow does not emit.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        colors = if (isSelectItem) listOf(Color(0xFFFEF7DF), Color(0xFFFCEBBF))
                        else listOf(Color(0xFFF8F8F8), Color(0xFFF8F8F8)),
                        start = Offset(0.0f, 0.0f),
                        end = Offset(1.0f, 1.0f)
                    ),
                    shape = RoundedCornerShape(12.dp)
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { viewModel.uiState.update { it.copy(buyItem = item) } }),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Together with the bottom spacer, this adds vertical padding inside the rounded
            // background, since the Column itself has no padding.
            Spacer(modifier = Modifier.height(16.dp))
            // A null label1 becomes an empty string, so the Text stays in the layout instead of
            // being removed.
            Text(
                text = (item.label1 ?: ""),
                color = if (isSelectItem) Color(0xFFF89A2B) else Color(0xFF727FFE),
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 24.sp
                )
            )
            // label2 is the largest line at 24sp, and its unselected color is dark gray rather
            // than the blue of label1.
            Text(
                text = (item.label2 ?: ""),
                color = if (isSelectItem) Color(0xFFF89A2B) else Color(0xFF333333),
                style = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 32.sp
                )
            )
            // label3 is always struck through; when selected, all three labels share the same
            // orange.
            Text(
                text = (item.label3 ?: ""),
                color = if (isSelectItem) Color(0xFFF89A2B) else Color(0xFF808080),
                style = TextStyle(
                    fontSize = 15.sp,
                    textDecoration = TextDecoration.LineThrough,
                    lineHeight = 20.sp
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
