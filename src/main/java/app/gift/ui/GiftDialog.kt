/*
 * Builds the content of a gift bottom sheet from GiftViewModel's uiState: a horizontal pager
 * showing the gift list eight per page, a page indicator when there is more than one page, and a
 * bottom row with the gold balance, a "充值" link and a "赠送" button. GiftEffect(model) is started
 * once when the content enters composition. Each pager page is drawn by PagerContent, which gets
 * the gift list, the page index, the collected state and the model. Taps are handled in two ways:
 * "充值" hides the sheet through LocalSheetState, and "赠送" passes the current GiftUiState to the
 * caller's confirm callback.
 */
package app.gift.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.chat.GiftUiState
import app.nav.LocalUiStates
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.chat.GiftViewModel
import ui.basic.LocalSheetState

//遍历礼物列表
@Composable
fun GiftDialogContent(confirm: (GiftUiState) -> Unit, model: GiftViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // Click lambdas read state.value only when they run, so confirm gets the state as it is at tap
    // time, not as it was at composition.
    val state = model.uiState.collectAsState()
    val sheetState = LocalSheetState.current
    val uiStates = LocalUiStates.current
    // The Unit key starts GiftEffect once per entry into composition; recompositions do not
    // restart it, and it is cancelled when the content leaves composition.
    LaunchedEffect(Unit) {
        GiftEffect(model)
    }
    // Only the top two corners are rounded, since the sheet sits against the bottom edge. The
    // trailing clickable has enabled set to false, so it handles no taps itself.
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                Color(0xffffffff),
                RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .clickable(enabled = false, onClick = {}),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // If giftList is null, none of the pager, indicator or bottom row is shown, so the balance
        // and "赠送" button only appear once a list exists.
        state.value.giftList?.let { giftList ->
            val pageSize = 8
            // This is ceiling division. For example, 17 gifts give (17 + 7) / 8 = 3 pages, 16
            // gifts give 2, and an empty list gives 0.
            val pageCount = (giftList.size + pageSize - 1) / pageSize
            // The page count is passed as a lambda that returns the pageCount computed on this
            // composition.
            val pagerState = rememberPagerState(pageCount = { pageCount })
            HorizontalPager(
                state = pagerState, modifier = Modifier
                    .fillMaxWidth()
                    .height(232.dp)
                    .padding(top = 16.dp)
            ) { pageIndex ->
                PagerContent(giftList, pageIndex, state, model)
            }
            // The indicator is skipped for zero pages and for one page, since a single page needs
            // no position marker.
            if (pageCount > 1) {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp), contentAlignment = Alignment.Center) {
                    PageIndicator(
                        pageCount, pagerState, modifier = Modifier.height(4.dp)
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(65.dp), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = (Arrangement.Start)
            ) {
                Spacer(modifier = Modifier.width(23.dp))
                Image(
                    painter = painterResource(id = R.drawable.i74),
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(4.dp))
                // A null gold value is shown as "0".
                Text(
                    text = state.value.gold ?: "0",
                    style = TextStyle(
                        fontSize = TextUnit(13f, TextUnitType.Sp),
                        lineHeight = TextUnit(19f, TextUnitType.Sp)
                    ),
                    color = Color(0xff000000)
                )
                // This row fills the bar height so the whole strip is tappable. With indication
                // set to null, no ripple is shown, and the tap only hides the sheet.
                Row(
                    modifier = Modifier.fillMaxHeight().clickable(interactionSource = remember { MutableInteractionSource() },
                        indication = null,onClick = {
                        sheetState.setVisible(false)
                    }), verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = (Arrangement.Start)
                ) {
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = "充值",
                        style = TextStyle(
                            fontSize = TextUnit(12f, TextUnitType.Sp),
                            lineHeight = TextUnit(16f, TextUnitType.Sp)
                        ),
                        color = Color(0xffe7166b)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(id = R.drawable.i165),
                        contentDescription = null,
                        modifier = Modifier.size(width = 4.dp, height = 8.dp),
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(Color(0xffe7166b))
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }
                // The weighted spacer takes the leftover width, which pushes the "赠送" button to
                // the end of the row, 23dp from the edge.
                Spacer(modifier = Modifier.weight(1f))
                // The padding comes before clickable, so the tap area is the padded pill. Tapping
                // hands the whole current GiftUiState to confirm.
                Box(
                    modifier = Modifier
                        .background(
                            color = Color(0xffe7166b), RoundedCornerShape(16.dp)
                        )
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                        .clickable(interactionSource = remember {
                            MutableInteractionSource()
                        }, indication = null, onClick = {
                            confirm.invoke(state.value)
                        }),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "赠送",
                        style = TextStyle(
                            fontSize = TextUnit(14f, TextUnitType.Sp),
                            lineHeight = TextUnit(20f, TextUnitType.Sp)
                        ),
                        color = Color(0xffffffff)
                    )
                }
                Spacer(modifier = Modifier.width(23.dp))
            }
        }
    }
}

/** 页码指示器，每页占 12dp 宽度。 */
@Composable
internal fun PageIndicator(pageCount: Int, pagerState: PagerState, modifier: Modifier) {
    // derivedStateOf lets these two values be read as observable state, so the indicator updates
    // as the pager moves.
    val activeKey by remember { derivedStateOf { pagerState.currentPage } }
    // The offset fraction is read so the indicator can follow a swipe partway between pages, not
    // just settled pages.
    val fractionKey by remember { derivedStateOf { pagerState.currentPageOffsetFraction } }
    // The width grows with the page count; for example, 3 pages give 36dp. The caller's modifier,
    // a 4dp height here, is applied after that width.
    Box(modifier = Modifier.width((12 * pageCount).dp).then(modifier), contentAlignment = Alignment.TopStart) {
        Canvas(modifier = Modifier.fillMaxWidth().height(4.dp)) {
            // The page count, current page and offset fraction are passed to onDrawBehind, which
            // draws the indicator on this 4dp-high canvas.
            onDrawBehind(pageCount,activeKey,fractionKey)
        }
    }
}
