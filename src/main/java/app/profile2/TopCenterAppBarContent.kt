/*
 * Draws a tappable pill label in the centre of the top app bar, with 12dp of space on each side.
 * The whole full-height row is the tap target. A tap runs DispatchAction with kind 7 and the held
 * navigator and view model. Because indication is null, no ripple or pressed highlight is shown.
 */
package app.profile2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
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

import app.chat.ui.DispatchAction
import ui.basic.DialogState
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicMessageViewModel

/**
 * Centre content of the top app bar; callers invoke it from a RowScope content lambda.
 */
class TopCenterAppBarContent(
    private val navigator: DialogState,
    private val viewModel: DynamicMessageViewModel
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // fillMaxHeight makes the tap area span the bar's full height, not only the pill.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .clickable(interactionSource = remember {
                    // remember keeps one interaction source across recompositions instead of
                    // making a new one each time.
                    MutableInteractionSource()
                }, indication = null, onClick = DispatchAction(7, navigator, viewModel)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(12.dp))
            // The clip and the border share the same 12dp corner radius, so the fill and the 1dp
            // outline line up. Clipping before background keeps the white fill inside the rounded
            // shape.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFFFFFFFF))
                    .border(1.dp, Color(0xFFE5E5E5), RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center
            ) {
                // Bottom padding is 1dp less than top padding, so the pill is 4dp plus the 16sp
                // line height plus 3dp tall.
                Text(
                    modifier = Modifier.padding(start = 12.dp,top = 4.dp, end = 12.dp, bottom = 3.dp),
                    text = stringResource(R.string.add_ai),
                    color = Color(0xFF333333),
                    style = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)
                )
            }

            Spacer(modifier = Modifier.width(12.dp))
        }

    }
}
