/*
 * Draws a full-width column that takes only horizontal system-bar insets as padding, is clipped to
 * rounded bottom corners and then to a second shape, and is painted with backgroundColor. The
 * column's children are whatever lambda contentState.content holds at the moment of composition.
 * Swapping that value changes what appears without changing this wrapper.
 */
package ui.basic

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.support.ShapeDefaults
import com.zennovo.velnolix.common.util.top
import androidx.compose.runtime.Composer

/**
 * Both values are fixed at construction; the content shown changes only through contentState.
 */
class TopSheetContent(
    val backgroundColor: Color,
    @JvmField val contentState: AppBarState,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Modifier order matters: padding comes first, so the clips and the background apply
        // inside the padded area. The two clips stack, so content is cut to the area both shapes
        // cover. Background comes after them, so its color fills only that area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(
                    WindowInsets.systemBars.only(
                        WindowInsetsSides.Horizontal
                    )
                )
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = 16.dp,
                        bottomStart = 16.dp
                    )
                )
                .clip(ShapeDefaults.large.top())
                .background(backgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Runs the lambda currently held in contentState.content inside this column.
            contentState.content.value()
        }
    }
}
