/*
 * Draws a fixed drawable inside a 33 dp square tap target and forwards each tap to the supplied
 * click lambda. Passing indication = null removes the ripple, and the remembered interaction
 * source keeps one source across recompositions.
 */
package app.ui.me

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** 输入新手机号页中可点击的图标，点击时不显示水波纹。 */
val ClearIconContent: @Composable (click: () -> Unit) -> Unit = { click ->
    Box(
        modifier = Modifier
            .size(33.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { click() }
    ) {
        // Color.Unspecified leaves the drawable untinted. The null contentDescription gives
        // accessibility services no label for it.
        Icon(
            painter = painterResource(2131165392),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }
}
