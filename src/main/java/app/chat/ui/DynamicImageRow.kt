package app.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.zennovo.velnolix.data.DynamicListData
import ui.message.ChatIconItemContent
import androidx.compose.foundation.lazy.items

fun LazyListScope.DynamicImageRow(dynamicData: DynamicListData) {
    // A null URL string yields no items; otherwise there is one item per comma-separated entry.
    val urls = dynamicData.dynamicUrl?.split(",") ?: emptyList()
    // Each entry is drawn as an image thumbnail (ChatIconItemContent's url type).
    itemsIndexed(urls) { index, _ ->
        ChatIconItemContent(urls, 1, index)
    }
}
