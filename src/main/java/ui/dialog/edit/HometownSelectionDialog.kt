/*
 * Shows a bottom-sheet style dialog for choosing a hometown from a list of `LocationData` names.
 * The choice is held in a saveable draft state, seeded from `hometown` and changed by the picker.
 * Tapping Done hands the draft to `updater`, and tapping Cancel calls `cancel`. The caller's value
 * changes only through those two callbacks.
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.compose.TextFieldUpdater

import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.LocationData

import ui.basic.MultilayerPicker

/**
 * `hometown` is the current value shown first in the picker. `list` supplies the choices, and
 * `updater`, when not null, receives the draft on Done.
 */
@Composable
fun HometownSelectionDialog(
    hometown: String?,
    list: List<LocationData>?,
    cancel: () -> Unit,
    updater: TextFieldUpdater?
) {
    // With a null list the function emits nothing, so the caller gets no dialog rather than an
    // empty picker.
    if (list != null) {
        // The draft survives recomposition and saved-state restore because it uses
        // `rememberSaveable`. It has no key, so a new `hometown` passed on a later call does not
        // reset a draft that already exists.
        var tempHometownState =
            rememberSaveable {
                mutableStateOf(hometown)
            }

        // Blank entries at both ends of the list
        var hometownList = list.map { it.name }.toCollection(ArrayList()).apply {
            // The padded list is rebuilt on each recomposition. For example, names "A" and "B"
            // become "", "A", "B", "" (four items), so the picker's item count is always the name
            // count plus two.
            add(0, "")
            add("")
        }

        // Only the top corners are rounded (13.dp) and the bottom ones are square, which lets the
        // sheet sit flush against the bottom edge of its container.
        Box(modifier = Modifier.fillMaxWidth().clickable(enabled = false) {}.wrapContentHeight()
            .background(
                Color.White, shape = RoundedCornerShape(
                    topStart = 13.dp, topEnd = 13.dp, bottomStart = 0.dp, bottomEnd = 0.dp
                )
            ), contentAlignment = Alignment.TopStart) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header bar is a fixed 58.dp high, with Cancel on the left, the title in the
                // middle and Done on the right.
                Row(
                    modifier = Modifier.fillMaxWidth().height(58.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each button keeps its own remembered interaction source. With `indication =
                    // null`, a tap shows no visual feedback.
                    val btnCancelInteractionSource = remember {
                        MutableInteractionSource()
                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxHeight().clickable(
                            interactionSource = btnCancelInteractionSource,
                            indication = null,
                            onClick = cancel
                        )
                    ) {
                        Spacer(modifier = Modifier.width(15.dp))
                        Text(
                            text = stringResource(id = R.string.cancel),
                            color = Color(0xFF969696),
                            style = TextStyle(fontSize = 15.sp, lineHeight = 21.sp)
                        )
                        Spacer(modifier = Modifier.width(15.dp))
                    }

                    // This spacer and the one after the title share the leftover width equally, so
                    // the title sits midway between the two buttons.
                    Spacer(modifier = Modifier.weight(1f))

                    Text(
                        text = "选择家乡",
                        style = TextStyle(
                            fontSize = 17.sp, fontWeight = FontWeight.W600, lineHeight = 24.sp
                        ),
                        color = Color(0xFF060606)
                    )

                    Spacer(modifier = Modifier.weight(1f))

                    // Done only calls `updater` with the draft. It does not call `cancel` or close
                    // anything itself, and when `updater` is null a tap on Done has no effect.
                    val btnDoneInteractionSource = remember {
                        MutableInteractionSource()
                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxHeight().clickable(
                            interactionSource = btnDoneInteractionSource,
                            indication = null,
                            onClick = { updater?.invoke(tempHometownState.value) }
                        )
                    ) {
                        Spacer(modifier = Modifier.width(15.dp))
                        Text(
                            text = stringResource(id = R.string.done),
                            color = Color(0xFF060606),
                            style = TextStyle(fontSize = 15.sp, lineHeight = 21.sp)
                        )
                        Spacer(modifier = Modifier.width(15.dp))
                    }
                }

                Spacer(modifier = Modifier.height(15.dp))

                // Only the first picker layer is used. The draft string is passed as
                // `value1Index`, and each change the picker reports is written back into the
                // draft, which later recomposes the picker with the new value.
                MultilayerPicker(
                    value1Index = tempHometownState.value,
                    value2Index = null,
                    value3Index = null,
                    items1 = hometownList,
                    items2 = null,
                    items3 = null,
                    onValue1Change = { updatedValue -> tempHometownState.value = updatedValue },
                    onValue2Change = {},
                    onValue3Change = {},
                )

                Spacer(modifier = Modifier.height(15.dp))
            }
        }
    }
}
