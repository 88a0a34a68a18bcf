/*
 * Draws an optional tappable action for a top bar. When enabled, it shows a full-height row with
 * one image between two equal spacers and passes every tap to the supplied callback. When
 * disabled, it composes nothing at all.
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

class TopBarActionContent(
    val showAction: Boolean,
    val onActionClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // When showAction is false, nothing is emitted, so the action takes no width and cannot be
        // tapped.
        if (showAction) {
            // The clickable uses a remembered interaction source and a null indication, so taps
            // show no ripple. The whole full-height row is the tap target, not only the image.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable(
                        remember { MutableInteractionSource() },
                        null,
                        onClick = { onActionClick() }
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The same 15 dp spacer sits on both sides, so the row is 15 + 9 + 15 = 39 dp wide
                // around the 9 dp image.
                val space = 15f
                Spacer(Modifier.width(space.dp))
                Image(
                    painter = painterResource(R.mipmap.jiantou),
                    contentDescription = null,
                    modifier = Modifier.size(9.dp, 16.dp)
                )
                Spacer(Modifier.width(space.dp))
            }
        }
    }
}
