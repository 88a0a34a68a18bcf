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
import app.ui.support.Dividers
import com.velnolix.common.basic.navigationBarHeight
import com.zennovo.velnolix.data.TabItem

internal class MainTabsContent(
    private val tabs: List<TabItem>,
    private val selectedTab: MutableIntState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            // A 0.5dp line separates page content from the bar above it.
            Dividers.HorizontalLine(Modifier.fillMaxWidth(), 0.5.dp, Color(0xFFDDDDDD))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(navigationBarHeight),
                contentAlignment = Alignment.TopStart

            ) {
                // Reading intValue here makes this recompose on every tab change. Selecting a tab
                // writes the new index back to the shared selectedTab.
                BottomNavigationBar(
                    tabs = tabs, selectedIndex = selectedTab.intValue, onTabSelected = { selectedTab.intValue = it }
                )
            }
        }
    }
}
