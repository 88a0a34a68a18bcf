package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.chat.ui.GalleryItemContent
import app.ui.me.ListItemLambda
import app.user.EditUserInfoUiState
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import androidx.activity.ComponentActivity

class LazyRowContent(
    private val state: State<EditUserInfoUiState>,
    private val userInfo: ComponentActivity,
    private val model: EditUserInfoViewModel,
    private val onItemClick: (Any?) -> Any?,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val items = state.value.photoList
        // Reading state.value here rebuilds the list when photoList changes. With a null key,
        // items are identified by position.
        @Suppress("UNCHECKED_CAST")
        val content = GalleryItemContent(items as List<Any>, userInfo, model, onItemClick)
        scope.items(items.size, null, ListItemLambda(items, 4)) { index -> content(index) }
    }
}
