package app.ui.compose

import app.ui.sheet.PickerSheet
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.ViewModel
import com.zennovo.velnolix.viewmodel.user.AddUserInfoViewModel
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel

/**
 * Opens the date picker on the sheet. caseId 0 uses the add form. Any other value uses the edit
 * form, which is forwarded as form case 1.
 */
class UserInfoDialogLambda(
    val defaultValue: Int,
    val defaultSize: Int,
    val defaultSpacing: Int,
    val caseId: Int,
    val uiState: State<*>,
    val owner: ViewModel,
    val onChange: PickerSheet
) : () -> Unit {
    override fun invoke() {
        when (caseId) {
            0 -> {
                val state = uiState
                val owner = owner as AddUserInfoViewModel
                val defaultValue: Int = defaultValue
                val defaultSize: Int = defaultSize
                val defaultSpacing: Int = defaultSpacing
                val sheet = onChange
                // The group key matches the trace key in the form's case 0. uiState is passed as
                // State, so the form reads its value when it composes rather than now.
                PickerSheet.show(sheet, composableLambdaInstance(-1463335724, true, UserInfoFormLambda(defaultValue, defaultSize, defaultSpacing, 0, state, owner, sheet)))
            }
            else -> {
                val state = uiState
                val owner = owner as EditUserInfoViewModel
                val defaultValue: Int = defaultValue
                val defaultSize: Int = defaultSize
                val defaultSpacing: Int = defaultSpacing
                val sheet = onChange
                PickerSheet.show(sheet, composableLambdaInstance(-1272919013, true, UserInfoFormLambda(defaultValue, defaultSize, defaultSpacing, 1, state, owner, sheet)))
            }
        }
    }
}
