/*
 * Composes a date picker for the add and edit user-info forms. It fills in the year, month and day
 * from the form state and falls back to the given defaults when a field is 0. defaultValue goes to
 * the picker as its first argument and to the confirm action, defaultSize stands in for a missing
 * month, and defaultSpacing for a missing day. Cancelling goes through a remembered DismissLambda
 * on the sheet, and the picked values go to a UiSlotContent bound to the view model.
 */
package app.ui.compose

import app.user.AddUserInfoUiState
import app.user.EditUserInfoUiState
import app.ui.me.UiSlotContent
import app.ui.picker.DatePickers
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.ViewModel
import ui.basic.ContentVisibilityState
import com.zennovo.velnolix.viewmodel.user.AddUserInfoViewModel
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

class UserInfoFormLambda(
    val defaultValue: Int,
    val defaultSize: Int,
    val defaultSpacing: Int,
    val caseId: Int,
    val uiState: State<*>,
    val owner: ViewModel,
    val onChange: ContentVisibilityState
) {
    /**
     * Unlike the lambdas that take change flags, this always runs its body, and its trace events
     * get flags of 0.
     */
    @Composable
    operator fun invoke(scope: Any?) {
        when (caseId) {
            0 -> {
                if (isTraceInProgress()) {
                    traceEventStart(-1463335724, 0, -1, "com.zennovo.velnolix.ui.user.AddUserInfoUI.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AdduserInfoUI.kt:547)")
                }
                val state = uiState
                // uiState must hold an AddUserInfoUiState in this case, and each field is read
                // from it separately.
                val stateYear: Int = (state.value as AddUserInfoUiState).year
                var year: Int = stateYear
                val currentYear: Int = defaultValue
                // A field of 0 counts as unset. For example, state year 0, month 5 and day 0 with
                // defaults 50, 1 and 1 give the picker 50, 5 and 1.
                if (stateYear == 0) {
                    year = currentYear
                }
                var month: Int = (state.value as AddUserInfoUiState).month
                val defaultSize: Int = defaultSize
                if (month == 0) {
                    month = defaultSize
                }
                var day: Int = (state.value as AddUserInfoUiState).day
                val defaultSpacing: Int = defaultSpacing
                if (day == 0) {
                    day = defaultSpacing
                }
                val sheet = onChange
                // Remembered per sheet, so the picker keeps the same dismiss callback until the
                // sheet instance changes.
                val onDismiss = remember(sheet) { DismissLambda(sheet, 0) }
                // Built on each composition and called through a wrapping lambda with the picked
                // year, month and day. The add form passes 3 and the edit form passes 4.
                val onConfirm = UiSlotContent(owner as AddUserInfoViewModel, currentYear, sheet, 3)
                DatePickers.DatePicker(currentYear, year, month, day, onDismiss) { y, m, d -> onConfirm(y, m, d) }
                if (isTraceInProgress()) traceEventEnd()
            }
            else -> {
                if (isTraceInProgress()) {
                    traceEventStart(-1272919013, 0, -1, "com.zennovo.velnolix.ui.user.EditUserInfoUI.<anonymous>.<anonymous> (EditUserInfoUI.kt:191)")
                }
                val state = uiState
                // The edit form reads EditUserInfoUiState. Month and day use the same zero
                // fallbacks as the add form, but an unset year comes from the age instead of from
                // defaultValue.
                var year: Int = (state.value as EditUserInfoUiState).year
                val currentYear: Int = defaultValue
                if (year == 0) {
                    // No birth year yet: derive it from the stated age, assuming 18 when none is set
                    val age: String? = (state.value as EditUserInfoUiState).age
                    // For example, defaultValue 50 with age "20" gives 30, and a null age
                    // gives 32. An age string that is not an integer, including an empty one,
                    // is treated as unset and also gives 32.
                    year = currentYear - (age?.toIntOrNull() ?: 18)
                } else {
                    year = (state.value as EditUserInfoUiState).year
                }
                var month: Int = (state.value as EditUserInfoUiState).month
                val defaultSize: Int = defaultSize
                if (month == 0) {
                    month = defaultSize
                }
                var day: Int = (state.value as EditUserInfoUiState).day
                val defaultSpacing: Int = defaultSpacing
                if (day == 0) {
                    day = defaultSpacing
                }
                val sheet = onChange
                val onDismiss = remember(sheet) { DismissLambda(sheet, 3) }
                val onConfirm = UiSlotContent(owner as EditUserInfoViewModel, currentYear, sheet, 4)
                DatePickers.DatePicker(currentYear, year, month, day, onDismiss) { y, m, d -> onConfirm(y, m, d) }
                if (isTraceInProgress()) traceEventEnd()
            }
        }
    }
}
