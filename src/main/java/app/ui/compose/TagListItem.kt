/*
 * Renders one tag of a lazy list as a 31 dp image with 8 dp rounded corners; the tag string itself
 * is the image URL. A click runs a TradeDetailActionLambda built from the user, the callback, the
 * index, the full tag list and a fixed 1.
 */
package app.ui.compose

import ui.basic.AsyncImage
import app.ui.me.TradeDetailActionLambda
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.zennovo.velnolix.data.UserInfoData

class TagListItem(
    private val tags: List<String>,
    private val userInfo: UserInfoData,
    private val onTagClick: (Int, List<*>) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within tags, or the lookup throws.
        val tag = tags[index]
        AsyncImage(
            modifier = Modifier
                .size(31.dp)
                .clip(shape = RoundedCornerShape(8.dp))
                .clickable(
                    interactionSource = null,
                    indication = null,
                    onClick = TradeDetailActionLambda(userInfo, onTagClick, index, tags, 1),
                ),
            url = tag,
        )
    }
}
