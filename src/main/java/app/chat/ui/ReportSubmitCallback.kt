/*
 * Runs once the uploaded file list is ready. It builds a ReportBody from the target, the type, the
 * current text, the reason and the joined files. It then sets the send flag to false and launches
 * ReportSubmitter in the view model scope, with a toast handler for the result.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.zennovo.velnolix.data.ReportBody
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.dynamic.DynamicPublishState
import app.dynamic.ReportSubmitter

class ReportSubmitCallback(
    private val viewModel: DynamicPublishViewModel,
    private val reportType: String,
    private val reportReason: String,
    private val targetId: String,
    private val textState: MutableState<TextFieldValue>,
    private val onSuccess: () -> Unit,
    private val context: Context,
) : (List<*>) -> Unit {

    /**
     * Each element is joined through toString. For example, [a.jpg, b.jpg] becomes "a.jpg,b.jpg",
     * and an empty list gives an empty string.
     */
    override fun invoke(fileList: List<*>) {
        // The reason is only sent for report type "1".
        val body = ReportBody(
            targetId,
            reportType,
            textState.value.text,
            if (reportType == "1") reportReason else "",
            fileList.joinToString(","),
        )
        val onResult = ToastResultHandler(onSuccess, context, 0)
        // send is cleared before the request starts, not after its result arrives.
        viewModel.uiState.update { state: DynamicPublishState ->
            state.copy(send = false)
        }
        // ReportSubmitter reports success or failure to onResult, which shows the submit toasts.
        viewModel.viewModelScope.launch { ReportSubmitter(viewModel, body, onResult)() }
    }
}
