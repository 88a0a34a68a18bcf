/*
 * Handles a picked residence by joining province, city and county with slashes. It stores both the
 * joined string and the parts in UI state, saves the joined string, then hides the picker.
 */
package app.ui.compose

import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import kotlinx.coroutines.flow.update
import ui.basic.ContentVisibilityState

class EditUserInfoSection(
    private val model: EditUserInfoViewModel,
    private val callback: ContentVisibilityState
) : (String?, String?, String?) -> Unit {
    override fun invoke(first: String?, second: String?, third: String?) {
        // For example, "A", "B", "C" gives "A/B/C"; a null part appears as the text "null".
        val sb = "$first/$second/$third"
        model.uiState.update {
            it.copy(currentResidence = sb, province = first, city = second, county = third)
        }
        model.updateUserInfo(currentResidence = sb)
        callback.setVisible(false)
    }
}
