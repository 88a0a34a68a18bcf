/*
 * Draws a tappable pill-shaped label at the end of a top bar row and sends taps to a handler built
 * from the dialog state and the view model. The Row fills the bar's height, so the whole strip,
 * spacers included, is the touch target, while the Box and Text only shape the visible pill.
 */
package app.ui.compose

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
import androidx.compose.material3.Text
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

import ui.basic.DialogState
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.user.AddUserInfoViewModel

// Action content of the add-user-info top bar: a bordered, clickable label.
@Composable
fun RowScope.AddUserInfoAppBarContent(
    navigator: DialogState,
    viewModel: AddUserInfoViewModel,
) {
    // Indication is null, so taps show no ripple or press feedback; the interaction source is
    // remembered so the same instance survives recomposition.
    Row(
        modifier = Modifier
            .fillMaxHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = ClickActionHandler(navigator, viewModel)
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The two 12.dp spacers sit inside the clickable Row, widening the tap area by 12.dp on
        // each side of the pill.
        Spacer(Modifier.width(12.dp))
        // Clip and border share one 12.dp rounded shape, so the white fill and the 1.dp grey
        // outline follow the same corners.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFFFFFFFF))
                .border(1.dp, Color(0xFFE5E5E5), RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.txt_equip_items),
                modifier = Modifier.padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
                color = Color(0xFF333333),
                style = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)
            )
        }
        Spacer(Modifier.width(12.dp))
    }
}
