/*
 * Fills a lazy row with one gallery item per photo in the current UI state. Each item gets the
 * photo list, the activity, the view model and the click handler, and draws the entry at its
 * index.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.chat.ui.GalleryItemContent
import app.ui.me.ListItemLambda
import app.user.EditUserInfoUiState
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import androidx.activity.ComponentActivity

private typealias AppContext = ComponentActivity

class LazyRowContent(
    private val state: State<EditUserInfoUiState>,
    private val userInfo: AppContext,
    private val model: EditUserInfoViewModel,
    private val onItemClick: (Any?) -> Any?,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val items = state.value.photoList
        // The count is read from state when this runs. Keys are null, so items are identified by
        // position, and ListItemLambda(items, 4) supplies the content type.
        scope.items(items.size, null, ListItemLambda(items, 4), { index -> GalleryItemContent(items, userInfo, model, onItemClick)(index) })
    }
}
