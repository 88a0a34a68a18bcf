package app.ui.home

import androidx.compose.runtime.Composer
import app.ui.compose.call
import com.zennovo.velnolix.data.HomeUserData

/**
 * 重组时用捕获的参数再次调用 [HomeUserItem]。
 */
internal fun homeUserItemRestarter(
    index: Int,
    data: HomeUserData,
    position: Int,
    onClick: (HomeUserData) -> Unit,
    onAction: (HomeUserData, Int) -> Unit,
    changed: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    // HomeUserItem is HomeChatItem; composer.call runs it with changed 0 rather than changed or 1.
    composer.call { HomeChatItem(index, data, position, onClick, onAction) }
}
