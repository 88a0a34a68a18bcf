/*
 * Renders one avatar in a lazy list. The invoke extension runs inside a LazyItemScope and shows
 * the avatar of the visitor at the given index as a 46 dp image clipped to rounded corners.
 */
package app.ui.compose

import ui.basic.AsyncImage
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.zennovo.velnolix.data.UserVisitor

class AvatarListItem(
    private val candidates: List<UserVisitor>,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within candidates, or the lookup throws; a null avatar is passed on
        // as an empty string.
        val imageUrl = candidates[index].avatar
        AsyncImage(
            modifier = Modifier
                .size(46.dp)
                .clip(shape = RoundedCornerShape(25.dp)),
            url = imageUrl ?: "",
        )
    }
}
