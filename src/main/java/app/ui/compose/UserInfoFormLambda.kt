package app.ui.compose

import app.user.AddUserInfoUiState
import app.user.EditUserInfoUiState
import app.ui.me.UiSlotContent
import app.ui.picker.DatePickers
import app.ui.sheet.PickerSheet
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.ViewModel
import com.zennovo.velnolix.viewmodel.user.AddUserInfoViewModel
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel

/**
 * Date picker body for the add form (caseId 0) and the edit form (any other caseId). A zero year,
 * month or day in the UI state means unset and falls back to defaultValue, defaultSize and
 * defaultSpacing respectively. defaultValue is also the picker's first argument and goes to the
 * confirm callback.
 */
class UserInfoFormLambda(
    val defaultValue: Int,
    val defaultSize: Int,
    val defaultSpacing: Int,
    val caseId: Int,
    val uiState: State<*>,
    val owner: ViewModel,
    val onChange: PickerSheet
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, intValue: Int) {
        when (caseId) {
            0 -> {
                if ((intValue and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1463335724, intValue, -1, "com.zennovo.velnolix.ui.user.AddUserInfoUI.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AdduserInfoUI.kt:547)")
                    }
                    val state = uiState
                    val stateYear: Int = (state.value as AddUserInfoUiState).year
                    var year: Int = stateYear
                    val currentYear: Int = defaultValue
                    // Add form: a zero year takes defaultValue directly. For example, state year 0
                    // with defaultValue 50 gives 50.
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
                    val changed = composer.changed(sheet)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = DismissAction(sheet, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onDismiss = remembered as () -> Unit
                    // Built anew on each recomposition. Only onDismiss is remembered against the
                    // sheet.
                    val onConfirm = UiSlotContent(owner as AddUserInfoViewModel, currentYear, sheet, 3)
                    DatePickers.DatePicker(currentYear, year, month, day, onDismiss, onConfirm, composer, 0)
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
            else -> {
                if ((intValue and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1272919013, intValue, -1, "com.zennovo.velnolix.ui.user.EditUserInfoUI.<anonymous>.<anonymous> (EditUserInfoUI.kt:191)")
                    }
                    val state = uiState
                    var year: Int = (state.value as EditUserInfoUiState).year
                    val currentYear: Int = defaultValue
                    if (year == 0) {
                        // No birth year yet: derive it from the stated age, assuming 18 when none is set
                        val age: String? = (state.value as EditUserInfoUiState).age
                        // For example, defaultValue 50 with age "20" gives 30, and a null age
                        // gives 32. An age string that is not an integer, including an empty one,
                        // makes toInt throw NumberFormatException.
                        year = currentYear - (age?.toInt() ?: 18)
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
                    val changed = composer.changed(sheet)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        remembered = DismissAction(sheet, 3)
                        composer.updateRememberedValue(remembered)
                    }
                    val onDismiss = remembered as () -> Unit
                    val onConfirm = UiSlotContent(owner as EditUserInfoViewModel, currentYear, sheet, 4)
                    DatePickers.DatePicker(currentYear, year, month, day, onDismiss, onConfirm, composer, 0)
                    if (isTraceInProgress()) traceEventEnd()
                }
            }
        }
    }
}
