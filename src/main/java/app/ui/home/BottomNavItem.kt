/*
 * Draws one bottom navigation tab as a column: a 21dp icon with an optional red count badge at its
 * corner, followed by a one-line title. Selection is worked out locally by comparing selectedIndex
 * with index, which picks both the icon drawable and the title color. Tapping runs a remembered
 * IntValueAction built from onSelect and this tab's index.
 */
package app.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.me.IntValueAction
import androidx.compose.material3.Icon
import com.zennovo.velnolix.data.TabItem

/**
 * 底部导航栏的单个标签项。
 *
 * 显示标签图标、可选的红色角标和标签标题。选中的标签使用选中图标和不同的颜色渲染；
 * 未选中为灰色。
 *
 * @param onSelect      点击回调，传入此标签的索引
 * @param index         此标签在导航栏中的索引
 * @param selectedIndex 当前选中的标签索引
 * @param item          带有图标、标题和可选角标信息的 [TabItem]
 */
class BottomNavItem(
    private val onSelect: (Int) -> Unit,
    private val index: Int,
    extra: Int,
    private val selectedIndex: Int,
    private val item: TabItem
) {

    @Composable
    operator fun invoke() {
        // The source is remembered without keys, so the same one survives recomposition. It is
        // passed with indication = null, so taps show no ripple or highlight.
        val source = remember {
            MutableInteractionSource()
        }
        // The action is rebuilt only when onSelect or index changes, so a stable callback keeps
        // the same click object across recompositions.
        val onClick = remember(onSelect, index) { IntValueAction(8, onSelect, index) }
        Column(
            modifier = Modifier.clickable(
                interactionSource = source, indication = null, onClick = { onClick() }), verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            val isSelected = selectedIndex == index
            // For example, with selectedIndex 1, the tab at index 1 uses item.selectIcon and title
            // color 0xFF727FFE. The tab at index 0 uses item.icon and grey 0xFF888888.
            val painter = painterResource(id = if (isSelected) item.selectIcon else item.icon)
            val color = if (isSelected) {
                Color(
                    0xFF727FFE
                )
            } else Color(0xFF888888)

            Box(modifier = Modifier.size(21.dp), contentAlignment = Alignment.TopEnd) {
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(21.dp),
                    tint = Color.Unspecified
                )
                // The badge appears whenever redCount is non-null, so a count of 0 still shows a
                // badge reading 0. Only null hides it.
                item.redCount?.let {
                    // TopEnd alignment puts the 15dp circle at the icon's top-right corner. The
                    // offset then shifts it 7dp right and 4dp up, past the edge of the 21dp box.
                    Box(
                        modifier = Modifier.offset(7.dp, (-4).dp).size(15.dp).clip(CircleShape)
                            .background(
                                Color(0xFFE52A29)
                            ), contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = it.toString(),
                            color = Color.White,
                            style = TextStyle(
                                fontSize = 8.sp,
                                fontWeight = FontWeight.W600,
                                lineHeight = 11.sp
                            )
                        )
                    }
                }
            }

            // The title color follows the selection, and a long title stays on one line ending in
            // an ellipsis.
            Text(text = item.title,
                style = TextStyle(
                    color = color,
                    lineHeight = 11.sp,
                    fontSize = 11.sp,
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis)
        }
    }
}
