/*
 * Draws the bottom tab bar: a thin grey divider, then a fixed-height box holding
 * BottomNavigationBar, both kept above the system navigation bar inset. The selected tab lives in
 * the MutableIntState passed in, which the bar both reads and writes. Because the caller owns that
 * state, it sees each selection change and recomposes with the new index.
 */
package app.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material3.HorizontalDivider
import com.velnolix.common.basic.DimensionsKt
import com.zennovo.velnolix.data.TabItem

// The bar height DimensionsKt holds in dp, under the name this file gives it.
private val navigationBarHeight get() = DimensionsKt.getNavigationBarHeight().dp

internal class MainTabsContent(
    private val tabs: List<TabItem>,
    private val selectedTab: MutableIntState
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            // Half a dp thick, full width, drawn above the tabs as a separator.
            HorizontalDivider(Modifier.fillMaxWidth(), 0.5.dp, Color(0xFFDDDDDD))

            // The height is read through the getter on each recomposition, so it tracks
            // DimensionsKt's current value.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(navigationBarHeight),
                contentAlignment = Alignment.TopStart

            ) {
                // A tap writes the tapped index straight into selectedTab, with no range check
                // here.
                BottomNavigationBar(
                    tabs = tabs, value = selectedTab.intValue, onTabSelected = { selectedTab.intValue = it }
                )
            }
        }
    }
}
