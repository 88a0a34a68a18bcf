/*
 * Builds the item lambda for a lazy wheel list. Each row shows the value at its index followed by
 * the unit, in a centred row 58 dp tall. The selected row is darker and semi-bold. Because
 * selectedState is read inside the lambda, rows recompose when the selection changes.
 */
package ui.basic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each index reads items directly. With repeatCount 12, index 25 gives 25 % 12 = 1, so that row is
 * highlighted when selectedState holds 1.
 */
internal fun WheelItemContent(
    items: List<Int>,
    repeatCount: Int,
    selectedState: State<Int>,
    unit: String
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val value = items[index]
    // The list repeats its entries, so the selection is compared modulo the original count.
    val isSelected = (index % repeatCount) == selectedState.value
    Row(
        modifier = Modifier.fillMaxWidth().height(58.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Value and unit are joined without a space, so 5 and "min" show as "5min".
        Text(
            "$value$unit",
            color = Color(if (isSelected) 0xFF060606 else 0xFF969696),
            fontSize = 17.sp,
            fontWeight = if (isSelected) FontWeight.W600 else FontWeight.Normal
        )
    }
}
