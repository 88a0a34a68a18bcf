/*
 * Places a pill-shaped label, with its text from the all_read string resource, in a RowScope. The
 * full-height row is the touch target, and it forwards taps to a ClickHandler built from all three
 * parameters and the constant 3.
 */
package ui.message

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.message.NotificationViewModel
import app.ui.me.ClickHandler
import ui.basic.DialogState
import androidx.compose.material3.Text
import androidx.compose.foundation.border
import androidx.activity.ComponentActivity

@Composable
private fun RowScope.NotificationTopBarAction(
    navigator: DialogState,
    viewModel: NotificationViewModel,
    onClick: ComponentActivity,
) {
    // Remembered so the same interaction source is kept across recompositions instead of being
    // created anew each time.
    val interactionSource = remember { MutableInteractionSource() }
    // The click area spans the row's full height, and indication = null removes the ripple, so
    // presses show no visual feedback; ClickHandler must act as a no-argument function to serve as
    // onClick.
    Row(
        modifier = Modifier.fillMaxHeight().clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = ClickHandler(navigator, viewModel, onClick, 3),
                ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Matching 12 dp spacers on both sides widen the touch target beyond the visible pill.
        Spacer(modifier = Modifier.width(12.dp))
        // Clip and border share the same 12 dp shape, so the white fill and the 1 dp grey outline
        // follow the same rounded corners.
        Box(
            modifier = Modifier.clip(RoundedCornerShape(12.dp)).background(Color(0xFFFFFFFF))
                        .border(1.dp, Color(0xFFE5E5E5), RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.all_read),
                modifier = Modifier.padding(start = 12.dp, top = 3.dp, end = 12.dp, bottom = 3.dp),
                color = Color(0xFF333333),
                style = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
    }
}
