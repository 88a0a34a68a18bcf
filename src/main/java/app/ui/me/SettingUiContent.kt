/*
 * Renders a settings screen: a white column with a top app bar, and under it a grey scrollable
 * area that shows each inner list of groups as a white rounded card of 47 dp rows. Tapping a row
 * calls that item's openNext. Tapping elsewhere on the grey area writes -1 into selectedIndex and
 * false into visibleState, so whoever created this object sees those changes. Rows use fixed 15 dp
 * insets and a flexible spacer that pushes any subtitle and the trailing icon to the end edge.
 */
package app.ui.me

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.SettingItem
import ui.basic.TopCenterAppBar

/**
 * Holds the callbacks and shared state the composable reads. Groups are drawn in list order, one
 * card per inner list; an empty inner list gives a card with no content, still followed by its 15
 * dp gap.
 */
class SettingUiContent(
    val onBack: () -> Unit,
    val visibleState: MutableState<Boolean>,
    val selectedIndex: MutableIntState,
    val groups: List<List<SettingItem>>,
) {
    /**
     * Composes the screen each time it is called from a composable context. The outer column fills
     * the screen, pads for the navigation bar and paints white behind the app bar.
     */
    @Composable
    operator fun invoke(p1: Boolean, p2: Boolean, p3: Boolean) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopCenterAppBar(stringResource(R.string.str_nav_setting), onBack = onBack)
            // Used only by the background click below; with a null indication, taps there show no
            // ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // Each row has its own clickable, so a tap on a row is taken by that row. The reset
            // below therefore runs only for taps on the grey gaps and margins.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF4F4F7))
                    .verticalScroll(rememberScrollState())
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            selectedIndex.intValue = -1
                            visibleState.value = false
                        },
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Top gap. With the gap after each group, cards sit 15 dp apart and the list ends
                // with 15 dp of grey.
                Spacer(modifier = Modifier.height(15.dp))
                groups.forEach { items ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color.White),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Dividers go only before the second and later rows, so a card of three
                        // items gets two dividers and a single-item card gets none.
                        items.forEachIndexed { index, item ->
                            if (index != 0)
                                Divider(
                                    modifier = Modifier
                                        .padding(horizontal = 15.dp)
                                        .fillMaxWidth(),
                                    color = Color(0xFFE5E5E5),
                                    thickness = 1.dp
                                )
                            // Remembered per row position within the loop, so each row gets its
                            // own source.
                            val interactionSource0 = remember { MutableInteractionSource() }
                            // Fixed 47 dp row. Its null indication also suppresses the press
                            // ripple, and what happens on tap is left to the item's openNext.
                            Row(
                                modifier = Modifier
                                    .height(47.dp)
                                    .fillMaxWidth()
                                    .clickable(
                                        interactionSource = interactionSource0,
                                        indication = null,
                                        onClick = {
                                            item.openNext()
                                        }
                                    ),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start,
                            ) {
                                Spacer(modifier = Modifier.width(15.dp))
                                // A null title is shown as empty text rather than skipping the
                                // Text.
                                Text(
                                    text = item.title ?: "",
                                    color = Color(0xFF060606),
                                    style = TextStyle(fontSize = 14.sp, lineHeight = 17.sp),
                                )
                                // Takes all leftover width, pushing the subtitle and trailing icon
                                // to the end edge.
                                Spacer(
                                    modifier = Modifier
                                        .weight(1f),
                                )
                                // Subtitle text when present; a narrower gap follows only a non-empty subtitle
                                item.subTitle?.takeIf {
                                    // Emitted inside the takeIf predicate, so any non-null
                                    // subtitle, even an empty one, adds a Text before the check
                                    // runs.
                                    Text(
                                        text = it,
                                        color = Color(0xFFE52A29),
                                        style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp),
                                    )
                                    // Predicate result: for "" takeIf yields null and the 15 dp
                                    // fallback spacer is used; for a non-empty subtitle it yields
                                    // the string and the 8 dp spacer follows.
                                    it.isNotEmpty()
                                }?.let {
                                    // Spacer returns Unit, which is non-null, so the elvis
                                    // fallback is reached only when subTitle or takeIf gave null.
                                    Spacer(modifier = Modifier.width(8.dp))
                                } ?: Spacer(modifier = Modifier.width(15.dp))
                                // Decorative trailing icon, so it carries no content description.
                                Image(
                                    modifier = Modifier.size(6.dp, 12.dp),
                                    painter = painterResource(R.drawable.ic_nav_go),
                                    contentDescription = null,
                                )
                                // End inset mirroring the 15 dp start inset.
                                Spacer(modifier = Modifier.width(15.dp))
                            }
                        }
                    }
                    // Gap after every card, including the last.
                    Spacer(modifier = Modifier.height(15.dp))
                }
            }
        }
    }

}
