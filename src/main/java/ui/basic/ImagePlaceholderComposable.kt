package ui.basic

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ImagePlaceholderComposable {
    @Composable
    operator fun invoke(
        scope: k1.E_2,
        state: k1.j_2
    ) {
        // Draws an empty Box that fills the available space.
        Box(modifier = Modifier.fillMaxSize())
    }
}
