package app.ui.me

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Row content of ListItemLambda case 22: the entry at the row's index, drawn as its text. Like
 * AvatarListItem, it holds the whole list and is invoked per index.
 */
class RowListItem(private val items: List<*>) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        Text(
            text = items[index]?.toString().orEmpty(),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            color = Color(0xFF333333),
            style = TextStyle(fontSize = 14.sp)
        )
    }
}
