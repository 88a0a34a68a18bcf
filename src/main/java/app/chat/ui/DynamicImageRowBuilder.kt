package app.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.zennovo.velnolix.data.DynamicListData
import ui.message.ChatIconItemContent

class DynamicImageRowBuilder(
    private val dynamicData: DynamicListData
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Image urls are stored comma-separated
        val imgContent: List<String> = dynamicData.dynamicUrl?.split(",") ?: emptyList()
        // An empty dynamicUrl splits into one empty entry, so one item is emitted. Only null gives
        // none.
        scope.items(
            count = imgContent.size,
            contentType = { null }
        ) { index ->
            // Each entry is drawn as an image thumbnail (ChatIconItemContent's url type).
            ChatIconItemContent(imgContent, 1, index)
        }
    }
}
