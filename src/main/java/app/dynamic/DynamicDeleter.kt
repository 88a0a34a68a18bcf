/*
 * Deletes a dynamic item on the server and, on a confirmed success, removes the matching entry
 * from the view model's displayed list. The request is sent with position, while the entry to drop
 * is found by equality with item in the current uiState list, so the two lookups are independent.
 * Progress and failures are reported through emitEvent with the same codes as the other requests;
 * a successful response whose data is not true shows a toast and leaves the list unchanged.
 */
package app.dynamic

import android.content.Context
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.SuccessResult
import app.events.emitEvent
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicViewModel
import kotlinx.coroutines.flow.update

class DynamicDeleter(
    private val viewModel: DynamicViewModel,
    private val position: Int,
    private val context: Context,
    private val item: DynamicListData
) {
    suspend operator fun invoke() {
        val src = ApiErrorSource
        // when set, body code "-501" is accepted as well as "200"
        val acceptCode501 = false
        try {
            emitEvent(src)
            val response = viewModel.repository.service.deleteDynamic(position)
            when {
                response == null -> {
                    emitEvent(ErrorResult("10000", "Response is null", src))
                }
                !response.isSuccessful -> {
                    emitEvent(ErrorResult(response.code().toString(), "Error code: ${response.code()}", src))
                }
                else -> {
                    val data = response.body()
                    if (data == null) {
                        emitEvent(ErrorResult("10001", "Response body is null", src))
                    } else if (data.code != "200" && (data.code != "-501" || !acceptCode501)) {
                        emitEvent(ErrorResult(data.code ?: "10003", data.msg ?: "Response body return error", src))
                    } else {
                        emitEvent(SuccessResult())

                        // data.data must be exactly true; both null and false fall through to the
                        // toast branch.
                        if (data.data == true) {
                            val list = viewModel.uiState.value.list
                            if (list != null) {
                                val index = viewModel.uiState.value.list?.indexOf(item)
                                // indexOf returns -1 when the item is no longer in the list, for
                                // example after an earlier removal, and then nothing is published.
                                if (index != null && index != -1) {
                                    // A new ArrayList without that entry is published; the
                                    // current list is left as it is.
                                    val newList = ArrayList<Any>(list).apply { removeAt(index) }
                                    // The list is read from uiState but the new copy is written
                                    // through uiStateFlow.
                                    viewModel.uiStateFlow.update { u ->
                                        u.copy(list = newList)
                                    }
                                }
                            }
                        } else context.toastOnUi("删除失败")
                    }
                }
            }
        } catch (e: Exception) {
            emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", src))
        }
    }
}
