/*
 * Applies confirmed dialog text to exactly one profile field chosen by kind. For each field it
 * first updates the UI state flow, so the screen shows the value immediately. It then calls
 * updateUserInfo with only that named field, and finally hides the dialog through the visibility
 * state. Because the UI state is updated first, the screen can show a value even if the save later
 * fails. The secondary constructor takes the model first, which is the argument order
 * ShowDialogAction uses. The two constructors differ in parameter types by position, so each call
 * resolves to one of them without ambiguity.
 */
package app.ui.compose

import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import kotlinx.coroutines.flow.update
import ui.basic.ContentVisibilityState

class TextFieldUpdater(
    private val onDone: ContentVisibilityState,
    private val model: EditUserInfoViewModel,
    private val kind: Int
) : (String?) -> Unit {

    constructor(model: EditUserInfoViewModel, onDone: ContentVisibilityState, kind: Int) : this(onDone, model, kind)

    override fun invoke(text: String?) {
        // Kind 0 is the declaration (description), 1 the nickname, 2 height, 3 education, 4
        // hometown, 5 work and any other kind the income. Kinds 0 and 1 store null as given and
        // send it as ""; the other kinds skip saving on null. Every kind closes the dialog.
        when (kind) {
            0 -> {
                // update applies the copy atomically against the latest state, so concurrent
                // changes to other fields are not lost.
                model.uiState.update { it.copy(description = text) }
                model.updateUserInfo(description = text ?: "")
                onDone.setVisible(false)
            }
            1 -> {
                model.uiState.update { it.copy(nickName = text) }
                model.updateUserInfo(nickName = text ?: "")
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
                    model.uiState.update { it.copy(hometown = text) }
                    model.updateUserInfo(hometown = text)
                }
                onDone.setVisible(false)
            }
            5 -> {
                if (text != null) {
                    model.uiState.update { it.copy(work = text) }
                    model.updateUserInfo(work = text)
                }
                onDone.setVisible(false)
            }
            else -> {
                if (text != null) {
                    model.uiState.update { it.copy(income = text) }
                    model.updateUserInfo(income = text)
                }
                onDone.setVisible(false)
            }
        }
    }

}
