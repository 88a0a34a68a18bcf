/*
 * Coroutine task that saves, under a boolean key, the inverse of the checkbox state.
 */
package ui.dialog.home

import android.content.Context
import androidx.compose.runtime.MutableState
import com.velnolix.common.basic.setBooleanValue
import kotlinx.coroutines.CoroutineScope

class SaveTeenagerDialogFlagJob(
    private val context: Context,
    private val checkedState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A checked box stores false and an unchecked box stores true.
        setBooleanValue(context, "is_show_teenager_dialog", !checkedState.value)
    }
}
