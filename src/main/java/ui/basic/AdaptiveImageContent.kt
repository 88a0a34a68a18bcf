/*
 * Supplies a composable for Coil's subcompose image scope that ignores the painter state and draws
 * only an empty Box with the stored modifier.
 */
package ui.basic

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

class AdaptiveImageContent(val modifier: Modifier) {

    @Composable
    operator fun SubcomposeAsyncImageScope.invoke(
        state: AsyncImagePainter.State
    ) {
        Box(modifier = modifier)
    }
}
