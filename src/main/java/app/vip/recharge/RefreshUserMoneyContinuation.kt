/*
 * Fetches the current user's info, writes its gold value into the view model's state, and reports
 * the outcome on EventEmitter with the same codes as the recharge call. The try expression yields
 * the body only for code "200" and yields null on every failure path, each of which first emits
 * its own ErrorResult. The state update runs after the try in every case. On failure it sets money
 * to null and shows the not-found message, and on success it sets money to gold, which may itself
 * be null, and clears the message.
 */
package app.vip.recharge

import android.util.Log
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.common.data.MyInfoData
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.viewmodel.vip.VipViewModel
import kotlinx.coroutines.flow.update

// Refresh info of this user
suspend fun refreshUserMoney(model: VipViewModel) {
    // 为 true 时业务码 "-501" 也按成功处理
    val acceptMinus501 = false
    // 请求成功时为响应体，否则为 null
    val result: BaseData<MyInfoData>? = try {
        EventEmitter.emit(ApiErrorSource)
        val response = model.serviceHolder.service.getMyInfo()
        // 1. 检查HTTP响应是否成功
        if (response == null) {
            EventEmitter.emit(ErrorResult("10000", "Response is null", ApiErrorSource))
            null
        } else if (response.isSuccessful) {
            val data = response.body()
            // 2. 检查业务响应体
            if (data != null) {
                // Only "200" counts as success while acceptMinus501 stays false.
                if (data.code == "200" ||
                    (data.code == "-501" && acceptMinus501)
                ) {
                    EventEmitter.emit(SuccessResult())
                    data
                } else {
                    EventEmitter.emit(
                        ErrorResult(
                            data.code ?: "10003",
                            data.msg ?: "Response body return error",
                            ApiErrorSource
                        )
                    )
                    // A business error also yields null, so money is cleared below just as it is
                    // for a network failure.
                    null
                }
            } else {
                EventEmitter.emit(ErrorResult("10001", "Response body is null", ApiErrorSource))
                null
            }
        } else {
            EventEmitter.emit(
                ErrorResult(
                    response.code().toString(),
                    "Error code: ${response.code()}",
                    ApiErrorSource
                )
            )
            null
        }
    } catch (e: Exception) {
        // Because the catch yields null instead of returning, the state update below still runs
        // after an exception.
        EventEmitter.emit(ErrorResult("10002", "Network call failed: ${e.message}", ApiErrorSource))
        null
    }
    // 3. 处理业务数据
    Log.d("TAG", "===upDateUserMoney: ${result?.data?.gold}")
    // update applies copy to the state's current value, so fields other than money and resultStr
    // keep their values.
    model.state.update {
        it.copy(
            money = result?.data?.gold,
            resultStr = if (result == null) "未查到相关数据，请检查网络" else ""
        )
    }
}
