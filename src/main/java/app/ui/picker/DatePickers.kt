/*
 * The chosen date lives in three local int states that the wheel picker updates through its
 * callbacks. The caller sees nothing until confirm is tapped, and confirm reads the three states
 * at that moment. Cancel only calls onDismiss and leaves the states untouched.
 */
package app.ui.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R
import ui.basic.WheelDatePicker

/** The birthday picker of the user-info sheets. */
object DatePickers {
    /**
     * Cancel and confirm over the year/month/day wheels; the years run up to [currentYear] - 1.
     * The wheels start on [year], [month] and [day]; confirm hands the chosen date to [onConfirm],
     * cancel calls [onDismiss].
     */
    @Composable
    fun DatePicker(
        currentYear: Int,
        year: Int,
        month: Int,
        day: Int,
        onDismiss: () -> Unit,
        onConfirm: (Int, Int, Int) -> Unit,
    ) {
        // remember has no key, so a new year, month or day from the caller does not reset the
        // wheels while this picker stays in composition.
        val selectedYear = remember { mutableIntStateOf(year) }
        val selectedMonth = remember { mutableIntStateOf(month) }
        val selectedDay = remember { mutableIntStateOf(day) }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This 48dp bar has 15dp side padding, with cancel at the start and confirm at the
            // end.
            Row(
                modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.picker_cancel),
                    modifier = Modifier.clickable(onClick = onDismiss),
                    color = Color(0xFF787B86),
                    style = TextStyle(fontSize = 15.sp, lineHeight = 21.sp),
                )
                // The weighted spacer takes all the free width, which pushes confirm to the end of
                // the row.
                Spacer(modifier = Modifier.weight(1f))
                // The values are read at tap time: after the wheels report 1990, 5 and 12, this
                // calls onConfirm(1990, 5, 12).
                Text(
                    text = stringResource(R.string.picker_confirm),
                    modifier = Modifier.clickable { onConfirm(selectedYear.intValue, selectedMonth.intValue, selectedDay.intValue) },
                    color = Color(0xFF727FFE),
                    style = TextStyle(fontSize = 15.sp, lineHeight = 21.sp),
                )
            }
            // The current selections are passed back in, so each callback writes its state and the
            // next recomposition gives the wheel its new value.
            WheelDatePicker(
                currentYear,
                selectedYear.intValue,
                selectedMonth.intValue,
                selectedDay.intValue,
                { selectedYear.intValue = it },
                { selectedMonth.intValue = it },
                { selectedDay.intValue = it },
            )
        }
    }
}
