/*
 * Returns one of four values from a State each time it is called, chosen by kind. It can return a
 * new text-field state seeded with a remark name from either of two page data types. It can also
 * return the state's value as a nullable Float, or the back-stack entries whose navigator is named
 * composable.
 */
package app.ui.compose

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import app.flow.internal.EditUiState
import androidx.navigation.NavBackStackEntry
import com.zennovo.velnolix.data.ListOtherData
import com.zennovo.velnolix.data.UserDetailPageData

private typealias BackStackItem = NavBackStackEntry

/** Shared lambda body; [kind] selects the value produced from [state]. */
class RemarkStateProvider(private val state: State<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // A null data object or remark name seeds an empty field, and every call creates a new
        // MutableState.
        0 -> mutableStateOf(TextFieldValue((((state.value as EditUiState)).data as UserDetailPageData?)?.userInfo?.remarkName ?: ""))
        // Any kind other than 0, 1 and 2 falls through to the ListOtherData branch.
        1 -> state.value as Float?
        2 -> (state.value as List<*>).filter { (it as BackStackItem).destination.navigatorName == "composable" }
        else -> mutableStateOf(TextFieldValue((((state.value as EditUiState)).data as ListOtherData?)?.userInfoData?.remarkName ?: ""))
    }
}
