package app.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.zennovo.velnolix.data.DynamicListData

fun LazyListScope.DynamicImageRow(dynamicData: DynamicListData) {
    // A null URL string yields no items; otherwise there is one item per comma-separated entry.
    items(
        dynamicData.dynamicUrl?.split(",") ?: emptyList()
    ) {
        DynamicItem(it,EntryAlertType.DYNAMIC_VIEW)
    }
}
