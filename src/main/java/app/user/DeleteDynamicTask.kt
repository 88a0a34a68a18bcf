/*
 * Deletes one dynamic entry through the view model's repository service. When the server confirms,
 * it removes the matching item from the view model's UI list. ApiErrorSource is emitted first as
 * the stage event, and the same object is the source of every ErrorResult. The response is checked
 * in layers: null response, HTTP status, null body, body code, then the boolean data flag. Each
 * failing layer emits one ErrorResult with its own code, and any exception from the call or the
 * list update becomes "10002".
 */
package app.user

import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel
import android.content.Context
import kotlinx.coroutines.flow.update

class DeleteDynamicTask (
    private val model: UserDetailViewModel,
    private val position: Int,
    private var context: Context,
    private val dynamicData: DynamicListData
) {

    /**
     * Runs the whole delete in one suspend call, and every outcome ends in an emitted event or a
     * toast rather than a return value or a thrown exception.
     */
    suspend fun run() {
        val initEvent =ApiErrorSource
        // Always zero here, so a "-501" body is treated as an error
        val retryCount = 0
        try {
            // Emit stage event
            EventEmitter.emitEvent(initEvent)

            // Network call
            val response = model.repository.service.deleteDynamic(position)

            // Handle successful response
            if (response != null) {
                // Check for a successful HTTP code
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // Check for successful body
                        if (body.code == "200" ||  (body.code=="-501" && retryCount!=0)) {
                            // SuccessResult is emitted as soon as the code passes, before data is
                            // checked, so a false or null data flag still produces a success event
                            // followed only by a toast.
                            EventEmitter.emitEvent(SuccessResult())
                            if (body.data==true){
                                // A copy of the current list is edited rather than the state's own
                                // list, and a null list skips removal entirely, so nothing is
                                // updated.
                                val dataList = model.uiState.value.list?.toMutableList()
                                dataList?.let { dataList ->
                                    // Find the index of the item to delete
                                    val itemIndex = dataList.indexOfFirst { it == dynamicData}
                                    // indexOfFirst relies on DynamicListData equality, so only the
                                    // first equal item is removed, and if none matches the state
                                    // is left unchanged.
                                    if (itemIndex != -1) {
                                        dataList.removeAt(itemIndex)
                                        //用来防止不能重组,因为dataList是和系统里面的数据引用一样的,然而recomposition依赖于不同的对象,所以需要创建一个新对象.
                                        val mutableList = mutableListOf<Any>()
                                        mutableList.addAll(dataList)
                                        model.uiStateFlow.update { it.copy(list = mutableList) }
                                    }
                                }
                            }else{
                                // Reached when data is false or null; no ErrorResult is emitted in
                                // this case, only the toast through the stored context.
                                context.toastOnUi("删除失败")
                            }

                        } else {
                            // Handle error cases
                            EventEmitter.emitEvent(
                                ErrorResult(
                                    body.code ?: "10003",
                                    body.msg ?: "Response body return error",
                                    initEvent
                                )
                            )
                        }
                    } else {
                        EventEmitter.emitEvent(
                            ErrorResult(
                                "10001",
                                "Response body is null",
                                initEvent
                            )
                        )
                    }
                } else {
                    // For a non-2xx HTTP status the numeric status, e.g. 404, becomes both the
                    // error code "404" and part of the message.
                    EventEmitter.emitEvent(
                        ErrorResult(
                            response.code().toString(),
                            "Error code: ${response.code()}",
                            initEvent
                        )
                    )
                }
            } else {
                EventEmitter.emitEvent(
                    ErrorResult(
                        "10000",
                        "Response is null",
                        initEvent
                    )
                )
            }
        } catch (e: Exception) {
            EventEmitter.emitEvent(
                ErrorResult(
                    "10002",
                    "Network call failed: ${e.message}",
                    initEvent
                )
            )
        }
    }
}
