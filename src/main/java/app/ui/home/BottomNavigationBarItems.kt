package app.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.ui.me.IntValueAction
import com.zennovo.velnolix.data.TabItem

class BottomNavigationBarItems(
    val selectedIndex: Int,
    val mode: Int,
    val tabs: List<TabItem>,
    val onTabSelected: (Int) -> Unit
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // selectedIndex is compared against the list position, so it must follow the same order as
        // tabs. An empty list draws no items.
        this.tabs.forEachIndexed { index, item ->
            val selected = this.selectedIndex == index
            // transparent selection indicator
            val colors = NavigationBarItemDefaults.colors(indicatorColor = Color(0))
            // Keyed on the callback and index, so each tab keeps the same click action across
            // recompositions. Passing a new onTabSelected rebuilds it.
            val onClick = remember(
                this.onTabSelected, index
            ) { IntValueAction(index, 7, this.onTabSelected) }
            // This is the NavigationBarItem from app.ui.support, not the material3 one.
            app.ui.support.NavigationBarItem(
                selected = selected,
                onClick = onClick,
                icon = ItemActionHost(this.onTabSelected, index, this.mode, this.selectedIndex, item),
                alwaysShowLabel = false,
                colors = colors
            )
        }
    }
}
