/*
 * Draws one fixed-height, centered row of a repeating picker list. It shows the item text with an
 * optional unit suffix. When the row's wrapped position matches the selected index, the text is
 * dark and semibold; otherwise it is grey and normal weight.
 */
package ui.basic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LazyItemScope.MultilayerPickerItem(index: Int, items: List<String>, itemCount: Int, selectedIndex: State<Int>, unit: String?) {
    // Rows repeat every itemCount entries, so index 12 with itemCount 5 maps to 2; itemCount must not be zero.
    val isSelected = index % itemCount == selectedIndex.value
    // A null or empty unit adds no suffix, so item "5" with unit "kg" shows "5kg", and with a null
    // unit shows "5".
    val newUnit = if (unit.isNullOrEmpty()) "" else unit
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(58.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center) {
        // Items are read with the raw index, not the wrapped one, so index must stay within the
        // list's bounds. An empty string still leaves an empty row of full height.
        if (items[index].isNotEmpty()) {
            Text("${items[index]}$newUnit", color = Color(if (isSelected) 0xFF060606 else 0xFF969696), fontSize = 17.sp,
                fontWeight = if (isSelected) FontWeight.W600 else FontWeight.Normal,
                maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}
