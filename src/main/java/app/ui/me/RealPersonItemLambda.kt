/*
 * Supplies the cell content for a face verification grid, stacking a corner image chosen by cell
 * index under a face image.
 */
package app.ui.me

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.zennovo.velnolix.R

object RealPersonItemLambda {

    val content: @Composable LazyGridItemScope.(Int) -> Unit = { i ->
        Box {
            // Indices 0 to 2 pick three corners, while 3 and any higher index get the bottom-right
            // image. A grid of four cells therefore shows each corner once.
            Image(
                painter = painterResource(
                    when (i) {
                        0 -> R.mipmap.faceid_left_top
                        1 -> R.mipmap.faceid_right_top
                        2 -> R.mipmap.faceid_left_bottom
                        else -> R.mipmap.faceid_right_bottom
                    }
                ),
                contentDescription = null
            )
            // Drawn second in the Box, so it lies over the corner image at its top end.
            Image(
                painter = painterResource(R.mipmap.faceid_face),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
            )
        }
    }
}
