/*
 * Renders one of three selection dialogs inside a sheet column, choosing it by mode and reading
 * the current selections from the edit screen's UI state. Each branch builds a dismiss callback,
 * remembered per sheet state, and a selection callback. It passes both to the dialog, together
 * with the list to pick from. LocationSheetLauncher creates it when the sheet opens and fixes the
 * mode at that point.
 */
package app.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.user.EditUserInfoUiState
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import ui.basic.ContentVisibilityState
import ui.dialog.edit.HometownSelectionDialog
import ui.dialog.edit.ProvinceSelectionDialog
import ui.dialog.edit.WorkSelectionDialog

// Sheet content for location, hometown or work; unset values fall back to the first list entry
class LocationFieldContent(
    private val state: ContentVisibilityState,
    private val uiState: State<EditUserInfoUiState>,
    private val viewModel: EditUserInfoViewModel,
    private val mode: Int
) {
    @Composable
    fun invoke(p: ColumnScope) {
        when (mode) {
            0 -> {
                // Example: with province null and locationList [A, B], the preselected province is
                // A's name. With locationList null, the value stays null.
                val selectedProvince = uiState.value.province
                    ?: uiState.value.locationList?.get(0)?.name
                // The city fallback always reads the first child of the first province, not a
                // child of selectedProvince. So if province is B and city is null, the preselected
                // city comes from A.
                val selectedCity = uiState.value.city
                    ?: uiState.value.locationList?.get(0)?.children?.get(0)?.name
                val selectedCounty = uiState.value.county
                    ?: uiState.value.locationList?.get(0)?.children?.get(0)
                        ?.children?.get(0)?.name
                val list = uiState.value.locationList
                // remember keyed on state keeps one DismissLambda across recompositions and
                // rebuilds it only when a different ContentVisibilityState is passed. The code 7
                // is handed to DismissLambda unchanged.
                val lambda = remember(state) {
                    DismissLambda(
                        state,
                        7
                    )
                }
                // Province uses EditUserInfoSection, while hometown and work pass
                // TextFieldUpdater with codes 4 and 5.
                ProvinceSelectionDialog(
                    selectedProvince,
                    selectedCity,
                    selectedCounty,
                    list,
                    lambda,
                    EditUserInfoSection(viewModel, state)
                )
            }

            1 -> {
                // Hometown falls back to the first province name in locationList, the same list
                // the province picker uses.
                val selectedHometown = uiState.value.hometown
                    ?: uiState.value.locationList?.get(0)?.name
                val list = uiState.value.locationList
                val lambda = remember(state) {
                    DismissLambda(
                        state,
                        8
                    )
                }
                // The TextFieldUpdater is created anew on every recomposition, unlike the
                // remembered dismiss callback.
                HometownSelectionDialog(
                    selectedHometown,
                    list,
                    lambda,
                    TextFieldUpdater(state, viewModel, 4)
                )
            }

            else -> {
                // Work falls back to the first occupation of the first workList entry. workList is
                // separate from locationList, so a null workList leaves both values null.
                val selectedWork = uiState.value.work
                    ?: uiState.value.workList?.get(0)?.Occupations?.get(0)
                val list = uiState.value.workList
                val lambda = remember(state) {
                    DismissLambda(
                        state,
                        9
                    )
                }
                WorkSelectionDialog(
                    selectedWork,
                    list,
                    lambda,
                    TextFieldUpdater(state, viewModel, 5)
                )
            }
        }
    }
}
