package app.ui.compose

import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import kotlinx.coroutines.flow.update
import ui.basic.ContentVisibilityState

class TextFieldUpdater(
    private val onDone: ContentVisibilityState,
    private val model: EditUserInfoViewModel,
    private val kind: Int
) : (String?) -> Unit {

    /**
     * Same as the primary constructor with the first two arguments swapped, for callers that pass
     * the model first.
     */
    constructor(model: EditUserInfoViewModel, onDone: ContentVisibilityState, kind: Int) : this(onDone, model, kind)

    override fun invoke(text: String?) {
        // Kinds 0 and 1 store null as given, while the other kinds skip saving on null. Every kind
        // closes the dialog, and any kind above 5 or below 0 edits province.
        when (kind) {
            0 -> {
                model.uiState.update { it.copy(country = text) }
                model.updateUserInfo(country = text)
                onDone.setVisible(false)
            }
            1 -> {
                model.uiState.update { it.copy(nickName = text) }
                model.updateUserInfo(nickName = text)
                onDone.setVisible(false)
            }
            2 -> {
                if (text != null) {
                    model.uiState.update { it.copy(height = text) }
                    model.updateUserInfo(height = text)
                }
                onDone.setVisible(false)
            }
            3 -> {
                if (text != null) {
                    model.uiState.update { it.copy(education = text) }
                    model.updateUserInfo(education = text)
                }
                onDone.setVisible(false)
            }
            4 -> {
                if (text != null) {
                    model.uiState.update { it.copy(city = text) }
                    model.updateUserInfo(city = text)
                }
                onDone.setVisible(false)
            }
            5 -> {
                if (text != null) {
                    model.uiState.update { it.copy(depressionDegree = text) }
                    model.updateUserInfo(depressionDegree = text)
                }
                onDone.setVisible(false)
            }
            else -> {
                if (text != null) {
                    model.uiState.update { it.copy(province = text) }
                    model.updateUserInfo(province = text)
                }
                onDone.setVisible(false)
            }
        }
    }

}
