package app.dynamic

import android.content.Context
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicViewModel
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import kotlinx.coroutines.flow.update

/**
 * Toggles following the author of [listItem], reports the request status through
 * [EventEmitter], updates `hasFollow` in the list state or shows a failure toast.
 */
internal class FollowToggleAction(
    private val viewModel: DynamicViewModel,
    private val targetUserId: String,
    private val listItem: DynamicListData,
    private val context: Context,
) {
    suspend fun run() {
        // Start event, also recorded as the source of every ErrorResult emitted by this function
        val source = ApiErrorSource
        // With maxRetries at 0, shouldRetry stays false, so "-501" counts as a rejection like
        // every code other than "200".
        val maxRetries = 0
        try {
// Emit request start event
            EventEmitter.emitEvent(source)
            // Execute service call
            val response = viewModel.repository.service.followUser(
                targetUserId
            )

            if (response == null) {
                EventEmitter.emitEvent(
                    ErrorResult("10000", "Response is null", source),
                )
            } else if (!response.isSuccessful) {
                val httpCode = response.code()
                val errMsg = "Error code: $httpCode"
// Emit HTTP error event
                EventEmitter.emitEvent(
                    ErrorResult(httpCode.toString(), errMsg, source),
                )
            } else {
                val body = response.body()
                if (body == null) {
                    EventEmitter.emitEvent(
                        ErrorResult("10001", "Response body is null", source),
                    )
                } else {
                    val shouldRetry = body.code == "-501" && maxRetries > 0
                    // A null body.code is not "200" either and is reported with "10003".
                    if (body.code != "200" && !shouldRetry) {
// Emit business rejection event
                        EventEmitter.emitEvent(
                            ErrorResult(body.code ?: "10003", body.msg ?: "Response body return error", source),
                        )
                    } else {
// Emit success terminal event (execution succeeded)
                        EventEmitter.emitEvent(SuccessResult())

                        // The call can succeed with data false or null. Only true means the toggle
                        // took effect; anything else shows the toast.
                        if (body.data == true) {
                            // Current UI list snapshot (may be null)
                            val uiList = viewModel.uiState.value.list
                            // With no list loaded, the state is left unchanged.
                            if (uiList != null) {
                                val mutable = ArrayList<DynamicListData>()
                                mutable.addAll(uiList as List<DynamicListData>)
                                // Desired value of hasFollow after toggle
                                val newHasFollow = !(listItem.hasFollow ?: false)
                                // Map to a new mutable list
                                val newList = mutable.map {
                                    // Matches by author, so every post by that user in the list
                                    // gets the new flag.
                                    if (it.userId == listItem.userId) {
                                        // Only modify matching item; copy retains other fields
                                        it.copy(hasFollow = newHasFollow)
                                    } else it
                                }.toMutableList()
                                viewModel.uiStateFlow.update { oldState ->
                                    oldState.copy(
                                        list = newList,
                                    )
                                }
                            }
                        } else {
                            // The text depends on the flag before the toggle; null counts as not
                            // followed.
                            val msg = if (listItem.hasFollow == true) "取消关注失败" else "关注失败"
                            // Toast on main thread
                            context.toastOnUi(msg)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation is caught here too and reported as "10002". The list is left unchanged
            // and no toast is shown.
            val errMsg = "Network call failed: ${e.message}"
// Emit exception error event
            EventEmitter.emitEvent(
                ErrorResult("10002", errMsg, source),
            )
        }
    }
}
