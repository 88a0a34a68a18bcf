/*
 * Draws an empty centred layout in a top-start Box. The top padding is the base plus the extra
 * amount, and the bottom padding is set on its own. The Dp overload unwraps each value to a Float,
 * and Dp is rebuilt when the Box is composed.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import ui.basic.EmptyCenterLayout

internal class BoxWithPaddingContent(
    private val paddingBase: Float,
    private val paddingExtra: Float,
    private val paddingBottom: Float
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.padding(top = Dp(paddingBase + paddingExtra), bottom = Dp(paddingBottom)),
            contentAlignment = Alignment.TopStart
        ) { EmptyCenterLayout() }
    }
}

/** The three paddings as Dp, as the user detail page passes them. */
internal fun BoxWithPaddingContent(paddingBase: Dp, paddingExtra: Dp, paddingBottom: Dp) =
    BoxWithPaddingContent(paddingBase.value, paddingExtra.value, paddingBottom.value)
