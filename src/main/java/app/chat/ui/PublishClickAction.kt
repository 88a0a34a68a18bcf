package app.chat.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel
import kotlinx.coroutines.launch
import app.dynamic.CosCertificateFetcher
import app.dynamic.DynamicPublishUiState
import app.nav.NavRouteAction

/**
 * Arguments are positional. ReportScreenContent passes target id, report type and reason into
 * userId, reportReason and reportContent, so reordering either list silently swaps values.
 */
class PublishClickAction(
    private val context: Context,
    private val imageCount: MutableIntState,
    private val textState: MutableState<*>,
    private val feedState: State<DynamicPublishUiState>,
    private val viewModel: DynamicPublishViewModel,
    private val onSubmit: () -> Unit,
    private val userId: String,
    private val reportReason: String,
    private val reportContent: String,
) : () -> Unit {

    override fun invoke() {
        // The launch uses the view model scope, so the work keeps running if the screen leaves
        // composition.
        // The upload callback keeps onSubmit as its navigation action, so it must be the
        // NavRouteAction the report route passes in.
        viewModel.viewModelScope.launch {
            CosCertificateFetcher(
                ChatSendCallback(
                    context,
                    imageCount,
                    textState,
                    feedState,
                    viewModel,
                    onSubmit as NavRouteAction,
                    userId,
                    reportReason,
                    reportContent,
                ),
                viewModel,
            )()
        }
    }
}
