/*
 * Shows a white panel with rounded top corners where the user picks an industry and then an
 * occupation within it, from a list of WorkData entries. The starting industry comes from
 * whichever entry lists the given occupation. Both choices live in saveable state that the picker
 * callbacks update, and each recomposition rebuilds the occupation column from the chosen
 * industry. Cancel only calls cancel; OK only passes the current occupation to updater.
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

import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.WorkData

import app.ui.compose.TextFieldUpdater

import ui.basic.MultilayerPicker

/**
 * Draws nothing when list is null; updater may be null, in which case OK does nothing.
 */
@Composable
internal fun WorkSelectionDialog(occupation: String?, list: List<WorkData>?, cancel: () -> Unit, updater: TextFieldUpdater?) {
    if (list == null) {
        return
    }
    // Takes the first entry whose Occupations contains the occupation; a null or unknown
    // occupation gives an empty industry.
    val res = list.firstOrNull { occupation in it.Occupations }
    val industry = res?.Industry ?: ""
    //行业、职业
    val curIndustry = rememberSaveable { mutableStateOf<String?>(industry) }
    // rememberSaveable evaluates its initializer only once, so later changes to the occupation
    // argument do not reset an existing selection.
    val curOccupation = rememberSaveable { mutableStateOf(occupation) }
    val industries = list.map { it.Industry }
    // Both picker columns get an empty string added at each end of the real values.
    val i = ArrayList<String>()
    i.add("")
    i.addAll(industries)
    i.add("")
    // An empty or null current industry falls back to the first industry, so the occupation column
    // still has content. For example, the occupation "" matches no entry, so the first industry's
    // occupations are shown.
    val ind = curIndustry.value?.takeIf { it.isNotEmpty() } ?: industries[0]
    // Looks up occupations by industry name, so if two entries share a name, only the first one's
    // occupations appear.
    val occupations = list.firstOrNull { it.Industry == ind }?.Occupations ?: emptyList()
    val o = arrayListOf("")
    o.addAll(occupations)
    o.add("")
    // clickable(false) registers a disabled click handler with an empty action.
    Box(
        Modifier.fillMaxWidth()
            .clickable(false, onClick = {})
            .wrapContentHeight()
            .background(
                Color.White,
                RoundedCornerShape(13.dp, 13.dp, 0.dp, 0.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().height(58.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // indication = null removes the press ripple, and the Cancel touch target spans
                // the header's full height, including both 15.dp spacers.
                Row(
                    modifier = Modifier.fillMaxHeight().clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { cancel() },
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(Modifier.width(15.dp))
                    Text(
                        text = stringResource(R.string.cancel),
                        color = Color(0xFF969696),
                        style = TextStyle(fontSize = 15.sp, lineHeight = 21.sp)
                    )
                    Spacer(Modifier.width(15.dp))
                }
                // The two equal-weight spacers share the leftover width evenly, which centers the
                // title only when the Cancel and OK groups are the same width.
                Spacer(Modifier.weight(1F))
                Text(
                    text = "选择职业",
                    color = Color(0xFF060606),
                    style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.W600, lineHeight = 24.sp)
                )
                Spacer(Modifier.weight(1F))
                // Sends curOccupation as it is, which is an empty string right after the industry
                // changes and before an occupation is picked.
                Row(
                    modifier = Modifier.fillMaxHeight().clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { updater?.invoke(curOccupation.value) },
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(Modifier.width(15.dp))
                    Text(
                        text = stringResource(R.string.ok2),
                        color = Color(0xFF060606),
                        style = TextStyle(fontSize = 15.sp, lineHeight = 21.sp)
                    )
                    Spacer(Modifier.width(15.dp))
                }
            }
            Spacer(Modifier.height(15.dp))
            // Passes the selected strings, not numeric indexes, despite the value1Index and
            // value2Index parameter names. Changing the industry clears the occupation to "", and
            // the third level is switched off with nulls and a no-op callback.
            MultilayerPicker(
                value1Index = curIndustry.value,
                value2Index = curOccupation.value,
                value3Index = null,
                items1 = i,
                items2 = o,
                items3 = null,
                onValue1Change = {
                    curIndustry.value = it
                    curOccupation.value = ""
                },
                onValue2Change = { curOccupation.value = it },
                onValue3Change = {}
            )
            Spacer(Modifier.height(15.dp))
        }
    }
}
