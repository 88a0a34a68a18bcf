/*
 * Renders an optional leading icon for an app bar. When hasIcon is true, invoking the instance
 * emits a full-height row that holds the ic_back drawable between two 15 dp spacers. A tap
 * anywhere in that row calls onClick without a ripple. When hasIcon is false, nothing is emitted
 * and the slot takes no space.
 */
package ui.basic

import com.zennovo.velnolix.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

class TopCenterAppBarContent(
    private val hasIcon: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        if (hasIcon){
            // The click is attached to the row rather than the image, so the touch target is 39 dp
            // wide (15 + 9 + 15) and spans the full bar height.
            Row(modifier = Modifier
                .fillMaxHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(15.dp))
                // A null contentDescription means accessibility services skip the image. The tint
                // forces every pixel of the drawable to one dark color, whatever colors the source
                // has.
                Image(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = null,
                    modifier = Modifier.size(9.dp, 16.dp),
                    colorFilter = ColorFilter.tint(Color(0xFF232832))
                )
                Spacer(modifier = Modifier.width(15.dp))
            }
        }
    }

}
