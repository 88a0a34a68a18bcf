/*
 * Renders a fixed 92 by 190 dp popup with a shadow. It stretches a background drawable to fill the
 * popup and stacks a LazyColumn on top. The column's rows come from LazyListBuilder in mode 0,
 * which receives this class's index, callback and entries unchanged.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zennovo.velnolix.R

internal class UserDetailPopupContent(
    private val index: Int,
    private val onSelect: (Int) -> Unit,
    private val list: List<String>
) {

    @Composable
    operator fun invoke() {
        // The shadow takes its outline from the theme's small shape, but the Box itself is not
        // clipped to that shape.
        Box(
            modifier = Modifier
                .size(92.dp, 190.dp)
                .shadow(
                    8.dp,
                    shape = MaterialTheme.shapes.small
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Declared before the list so that it draws underneath it. FillBounds may distort the
            // drawable to match the 92 by 190 box.
            Image(
                painter = painterResource(R.drawable.popup_bg),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.fillMaxSize()
            )
            LazyColumn(
                contentPadding = PaddingValues(
                    top = 8.dp
                )
            ) {
                // Inside LazyColumn, this is the LazyListScope that mode 0 casts to. The builder
                // is created and invoked on every pass of the content lambda.
                LazyListBuilder(index, onSelect, list)(this)
            }
        }
    }
}
