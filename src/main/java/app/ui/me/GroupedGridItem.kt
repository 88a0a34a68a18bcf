package app.ui.me

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.GroupedItems

/** The grouped grid's select callback; it gets the position of the tapped cell. */
typealias GridSelectLambda = (Int) -> Unit

/**
 * One cell of PrivilegeLazyLambda's grouped grid: the item at [index] counted over all groups,
 * drawn as its text. The cell at position [selected] is highlighted; a tap reports [index].
 */
@Composable
fun GroupedGridItem(data: GroupedItems, onSelect: GridSelectLambda, selected: Int, index: Int) {
    val item = data.groups?.values?.flatten()?.getOrNull(index)
    Text(
        text = item?.toString().orEmpty(),
        modifier = Modifier
            .clickable { onSelect(index) }
            .padding(8.dp),
        color = if (index == selected) Color(0xFF727FFE) else Color(0xFF333333),
        style = TextStyle(fontSize = 14.sp)
    )
}
