/*
 * Shows a panel where the user picks a year, month and day on a wheel, with a header holding
 * cancel, a title and OK. The picks live in local saveable state seeded from the init arguments.
 * The wheel writes each change back into that state through three setters. Cancel calls cancel,
 * and OK hands the current triple to onConfirm, so scrolling alone never reaches the caller.
 */
package ui.dialog.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R
import ui.basic.WheelDatePicker

@Composable
fun showAgeDialog(
    currentYear: Int,
    initYear: Int,
    initMonth: Int,
    initDay: Int,
    cancel: () -> Unit,
    onConfirm: (Int, Int, Int) -> Unit,
) {
    // rememberSaveable reads initYear, initMonth and initDay only on first composition and
    // restores the picks after saved-state recreation, so new init arguments do not reset a dialog
    // already shown.
    var year by rememberSaveable { mutableIntStateOf(initYear) }
    var month by rememberSaveable { mutableIntStateOf(initMonth) }
    var day by rememberSaveable { mutableIntStateOf(initDay) }

    // Only the top two corners are rounded by 13dp and the bottom stays square; the clickable is
    // disabled and its handler is the shared empty callback.
    Box(modifier = Modifier
        .fillMaxWidth()
        .clickable(enabled = false, onClick = noOp0)
        .wrapContentHeight()
        .background(Color.White, RoundedCornerShape(13.dp, 13.dp, 0.dp, 0.dp))
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 58dp header puts cancel at the start and OK at the end, with the title between
            // two equal-weight spacers.
            Row(
                modifier = Modifier.fillMaxWidth().height(58.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // fillMaxHeight and the 15dp spacers on both sides make the tap area the full 58dp
                // height and wider than the text. Setting indication to null removes the ripple,
                // and the remembered interaction source goes with it.
                Row(
                    modifier = Modifier.fillMaxHeight()
                        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = { cancel() }),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(15.dp))
                    Text(
                        text = stringResource(R.string.cancel),
                        color = Color(0xFF969696),
                        style = TextStyle(fontSize = 15.sp, lineHeight = 21.sp)
                    )
                    Spacer(modifier = Modifier.width(15.dp))
                }
                // This spacer and its twin below split the leftover width evenly, so the title is
                // centred only when the cancel and OK labels are equally wide.
                Spacer(modifier = Modifier.weight(1f))
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.age_setting_dialog_title),
                        color = Color(0xFF060606),
                        style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.W600, lineHeight = 24.sp),
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                // onConfirm reads year, month and day when tapped, so it always gets the latest
                // values written back by the wheel.
                Row(
                    modifier = Modifier.fillMaxHeight()
                        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null
                        ) { onConfirm(year, month, day) },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(15.dp))
                    Text(
                        text = stringResource(R.string.OK),
                        color = Color(0xFF060606),
                        style = TextStyle(fontSize = 15.sp, lineHeight = 21.sp)
                    )
                    Spacer(modifier = Modifier.width(15.dp))
                }
            }
            Spacer(modifier = Modifier.height(15.dp))
            // The picker is controlled: it receives the current state and reports changes through
            // the three setters in year, month, day order. Each change recomposes the picker with
            // the new value.
            WheelDatePicker(
                currentYear,
                year,
                month,
                day,
                { it -> year = it }, { it -> month = it }, { it -> day = it },
            )
            // This bottom gap mirrors the 15dp gap above the picker.
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}
