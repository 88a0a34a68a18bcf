/*
 * Acts as a one-argument callback that casts its untyped argument according to mode and hands it
 * to a view-model save routine. The image branch builds one ClickActionLambda and uses it in both
 * paths: it runs at once for an entry with an empty or null id, or runs as the completion callback
 * of saveAvatar.
 */
package app.ui.compose

import androidx.lifecycle.viewModelScope
import app.ui.me.ClickActionLambda
import app.user.saveAvatar
import app.user.saveUserInfo
import com.zennovo.velnolix.data.EditImageData
import com.zennovo.velnolix.data.MapData
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import kotlinx.coroutines.launch

// mode 0 saves a MapData field, any other mode saves an EditImageData entry
class EditUserInfoSaveHandler(
    private val viewModel: EditUserInfoViewModel,
    private val mode: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                // A value of another type throws ClassCastException at this cast, and a MapData
                // whose id is null is ignored without saving.
                val mapData = value as MapData
                val context = viewModel
                if (mapData.id != null) {
                    // Launching in viewModelScope ties the save to the view model's lifetime, not
                    // to the composable that triggered it.
                    context.viewModelScope.launch { context.saveUserInfo(mapData) }
                }
            }

            else -> {
                val value = value as EditImageData
                val context = viewModel
                val onSuccess = ClickActionLambda(20, context, value)
                // Entries without an id are handled locally, without a request
                if (value.id.isNullOrEmpty()) {
                    onSuccess()
                } else {
                    context.viewModelScope.launch { context.saveAvatar(value) { onSuccess() } }
                }
            }
        }
    }
}
