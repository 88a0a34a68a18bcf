/*
 * Opens a sheet with the date picker form for adding or editing user info. caseId 0 builds
 * UserInfoFormLambda case 0 with an AddUserInfoViewModel, and any other id builds case 1 with an
 * EditUserInfoViewModel. The three defaults and the state pass through to the form unchanged.
 */
package app.ui.compose

import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import ui.basic.ContentVisibilityState
import com.zennovo.velnolix.viewmodel.user.AddUserInfoViewModel
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import androidx.compose.runtime.internal.composableLambdaInstance

class UserInfoDialogLambda(
    val defaultValue: Int,
    val defaultSize: Int,
    val defaultSpacing: Int,
    val caseId: Int,
    val uiState: State<*>,
    val owner: ViewModel,
    val onChange: ContentVisibilityState
) : () -> Unit {
    override fun invoke() {
        when (caseId) {
            0 -> {
                val state = uiState
                // owner must be an AddUserInfoViewModel here, or the cast throws when the lambda
                // runs, before any sheet is shown.
                val owner = owner as AddUserInfoViewModel
                val defaultValue: Int = defaultValue
                val defaultSize: Int = defaultSize
                val defaultSpacing: Int = defaultSpacing
                val sheet = onChange
                // uiState is passed as State, so the form reads its value when it composes rather
                // than now.
                sheet.show({ UserInfoFormLambda(defaultValue, defaultSize, defaultSpacing, 0, state, owner, sheet)(this) })
            }
            else -> {
                val state = uiState
                // Any nonzero caseId lands here and maps to form case 1, so owner must then be an
                // EditUserInfoViewModel.
                val owner = owner as EditUserInfoViewModel
                val defaultValue: Int = defaultValue
                val defaultSize: Int = defaultSize
                val defaultSpacing: Int = defaultSpacing
                val sheet = onChange
                sheet.show({ UserInfoFormLambda(defaultValue, defaultSize, defaultSpacing, 1, state, owner, sheet)(this) })
            }
        }
    }
}
