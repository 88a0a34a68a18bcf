/*
 * Draws one chat list entry: the string at index is handed to AsyncImage, shown at 40dp with
 * corners rounded by 6dp.
 */
package app.ui.home

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import ui.basic.AsyncImage

@Composable
fun LazyItemScope.ChatItemContent(chatList: List<String>, index: Int) {
    // Indexing throws if index is outside chatList, so the caller must pass a valid position.
    val user = chatList[index]
    AsyncImage(Modifier.size(40.dp).clip(RoundedCornerShape(6.dp)), user)
}
