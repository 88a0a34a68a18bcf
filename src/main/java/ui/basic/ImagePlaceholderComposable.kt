/*
 * Fills the loading slot of a Coil SubcomposeAsyncImage with an empty Box of maximum size, so
 * nothing is drawn while the image loads.
 */
package ui.basic

import coil.compose.SubcomposeAsyncImageScope
import coil.compose.AsyncImagePainter
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ImagePlaceholderComposable {
    @Composable
    operator fun invoke(
        scope: SubcomposeAsyncImageScope,
        state: AsyncImagePainter.State.Loading
    ) {
        Box(modifier = Modifier.fillMaxSize())
    }
}
