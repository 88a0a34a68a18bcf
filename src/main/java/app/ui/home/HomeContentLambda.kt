package app.ui.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.zennovo.velnolix.data.HomeUserData

/**
 * 重组时用捕获的参数再次调用 [HomeUserItem]。
 */
internal fun homeUserItemRestarter(
    index: Int,
    data: HomeUserData,
    position: Int,
    onClick: (HomeUserData) -> Unit,
    onAction: (String, Int) -> Unit,
    changed: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    HomeUserItem(index, data, position, onClick, onAction, composer, updateChangedFlags(changed or 1))
}
