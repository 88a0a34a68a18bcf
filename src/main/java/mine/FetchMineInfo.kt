/*
 * Fetches the user's info through the view model's repository service and reports each outcome as
 * an event. The passed-in result h is emitted first. Then either a SuccessResult is emitted and a
 * new MineState is put into uiState, or an ErrorResult carrying h is emitted. Error codes tell the
 * failures apart: the HTTP status code, 10000 for a null response, 10001 for a null body, 10002
 * for an exception, and otherwise the body's own code.
 */
package mine

import app.events.ErrorResult
import app.events.EventEmitter
import app.events.ResultBase
import app.events.SuccessResult
import com.zennovo.velnolix.common.data.MyInfoData
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.viewmodel.main.mine.MineViewModel
import kotlinx.coroutines.flow.update

suspend fun fetchMineInfo(h: ResultBase, model: MineViewModel, refreshFinish: Boolean) {
    // A "-501" code counts as success only when this is set
    val allowMinus501 = false
    try {
        EventEmitter.emitEvent(h)
        val response = model.repository.service.getMyInfo()
        if (response != null) {
            val status = response.raw()
            // An unsuccessful HTTP status returns early with the numeric status as the error code,
            // so the body is never read.
            if (!status.isSuccessful) {
                val errorMessage = "Error code: ${status.code}"
                EventEmitter.emitEvent(ErrorResult(status.code.toString(), errorMessage, h))
                return
            }
            val baseData: BaseData<MyInfoData>? = response.body()
            if (baseData == null) {
                EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", h))
            } else if ((baseData.code == "200") || ((baseData.code == "-501") && allowMinus501)) {
                EventEmitter.emitEvent(SuccessResult())
                // The previous state is dropped; refreshFinish comes from the caller, and the
                // three status fields are copied from myInfo, so all are null when data is null.
                model.uiState.update {
                    val myInfo = baseData.data
                    val newState = MineState(refreshFinish = refreshFinish, myInfo = myInfo,
                        myInfo?.videoStatus,
                        myInfo?.voiceStatus,
                        myInfo?.imStatus)
                    newState
                }
            } else {
                // Falls back to 10003 and a generic message when the body leaves code or msg null.
                EventEmitter.emitEvent(ErrorResult(baseData.code ?: "10003", baseData.msg ?: "Response body return error", h))
            }
        }
        else
        {
            EventEmitter.emitEvent(ErrorResult("10000", "Response is null", h))
        }
    } catch (e: Exception) {
        // Any exception thrown inside the try, including one from the emitter itself, ends here
        // with the exception message appended.
        EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", h))
    }
}
