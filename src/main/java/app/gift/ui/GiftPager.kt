/*
 * Makes up the gift picker. GiftEffect fills the view model's state with gifts and balance,
 * PagerContent shows one page of that list as a grid, and onDrawBehind paints the page indicator
 * from the pager's position. PagerContent reads the selection from [state] but writes it through
 * model.state, so [state] must follow that flow for a tap to redraw the highlight.
 */
package app.gift.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.GiftBalanceFetcher
import app.chat.GiftUiState
import app.chat.fetchGiftList
import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.GiftItem
import com.zennovo.velnolix.viewmodel.chat.GiftViewModel
import kotlinx.coroutines.flow.update
import ui.basic.AdapterAsyncImage

/**
 * Loads the gift list and then the gold balance into [model]'s state; both loaders report their
 * progress and failures through EventEmitter.
 */
suspend fun GiftEffect(model: GiftViewModel) {
    // The callback is empty, and the balance fetch starts only once fetchGiftList returns, so the
    // two requests run one after the other.
    fetchGiftList(model) { }
    GiftBalanceFetcher(model).fetch()
}

/**
 * One page of the gift pager: up to 8 gifts from [giftList], starting at page * 8, in 4 columns.
 * Tapping a gift makes it the selected one in [model]'s state.
 */
@Composable
internal fun PagerContent(giftList: List<Any>, page: Int, state: State<GiftUiState>, model: GiftViewModel) {
    // Each page holds 8 gifts: with 19 gifts, page 2 drops 16 and takes the last 3. A page past
    // the end yields an empty grid, and a negative page makes drop throw.
    val pageItems = giftList.drop(page * 8).take(8)
    // Scrolling is off because a page holds at most two rows of four; moving between pages is left
    // to the enclosing pager.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        contentPadding = PaddingValues(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        userScrollEnabled = false
    ) {
        // The list is typed Any, so each element is cast to GiftItem while composing; any other
        // element type throws ClassCastException.
        items(pageItems) { any ->
            val item = any as GiftItem
            // Selection is decided by GiftItem's equals, not by identity.
            val active = state.value.giftItem == item
            // Color(0) has alpha 0, so unselected cells have no visible border or background.
            val selectedBorder = if (active) Color(0xFF727FFE) else Color(0)
            // Alpha 0x1A is 26 of 255, about 10%, so the selected cell gets a faint fill in the
            // border's colour.
            val selectedBg = if (active) Color(0x1A727FFE) else Color(0)
            val shape = RoundedCornerShape(9.dp)
            // With ratio 0.7938144, a cell 80dp wide is about 100.8dp tall. The click shows no
            // ripple and copies the state with only giftItem changed, so tapping the selected gift
            // leaves it selected.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.7938144f)
                    .background(selectedBg, shape)
                    .border(1.dp, selectedBorder, shape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { model.state.update { it.copy(giftItem = item) } }
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val giftIcon = item.giftIcon
                if (giftIcon != null) {
                    AdapterAsyncImage(giftIcon, null, Modifier.height(55.dp).fillMaxWidth())
                }
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    item.giftName ?: "",
                    color = Color(0xFF111118),
                    style = TextStyle(fontSize = 10.sp, lineHeight = 12.sp)
                )
                Spacer(modifier = Modifier.height(6.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // ContentScale.Crop fills the 9dp square and cuts away whatever part of the
                    // image overflows it.
                    Image(
                        painter = painterResource(R.drawable.i74),
                        contentDescription = null,
                        modifier = Modifier.size(9.dp),
                        contentScale = ContentScale.Crop
                    )
                    Spacer(modifier = Modifier.width(3.dp))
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

/**
 * Draws the page indicator: a grey track over the whole width and, on it, the current page's
 * segment (width / pageCount), moved along by the scroll fraction.
 */
fun DrawScope.onDrawBehind(pageCount: Int, currentPage: Int, offsetFraction: Float) {
    val radius = CornerRadius(size.height / 2, size.height / 2)
    drawRoundRect(color = Color(0xFFE5E5E5), cornerRadius = radius)
    // With no pages only the track is drawn, which also keeps the division below from dividing by
    // zero.
    if (pageCount <= 0) return
    val segment = size.width / pageCount
    // For example, width 120 and 3 pages give a 40-wide segment, and page 1 with fraction 0.5 puts
    // it at 60. Clamping to 0..80 keeps it on the track, so page 0 with fraction -0.3 (x = -12) is
    // drawn at 0.
    val x = ((currentPage + offsetFraction) * segment).coerceIn(0f, size.width - segment)
    drawRoundRect(
        color = Color(0xffe7166b),
        topLeft = Offset(x, 0f),
        size = Size(segment, size.height),
        cornerRadius = radius
    )
}
