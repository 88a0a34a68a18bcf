/*
 * Draws one Material 3 navigation bar item per entry in tabs inside the caller's RowScope. Only
 * the item whose position equals selectedIndex is marked selected, so an out-of-range
 * selectedIndex selects none. Each item's look comes from BottomNavItem, which also receives mode
 * and selectedIndex.
 */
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
) {
    @Composable
    operator fun invoke(scope: RowScope) = with(scope) {
        tabs.forEachIndexed { index, item ->
            val selected = selectedIndex == index
            // transparent selection indicator
            val colors = NavigationBarItemDefaults.colors(indicatorColor = Color(0))
            // Keyed on the callback and the index, so each tab keeps one action object across
            // recompositions until either of them changes.
            val onClick = remember(
                this@BottomNavigationBarItems.onTabSelected, index
            ) { IntValueAction(7, this@BottomNavigationBarItems.onTabSelected, index) }
            // The icon slot draws the whole tab (icon, badge and title) through BottomNavItem.
            NavigationBarItem(
                selected = selected,
                onClick = { onClick() },
                icon = { BottomNavItem(onTabSelected, index, mode, selectedIndex, item)() },
                alwaysShowLabel = false,
                colors = colors
            )
        }
    }
}
