/*
 * Fetches the user's points and coins through the repository service and copies them into the view
 * model's UI state. Progress is reported through EventEmitter. The ApiErrorSource is emitted
 * first, then a SuccessResult or an ErrorResult.
 */
package app.wallet

import android.util.Log
import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import kotlinx.coroutines.flow.update

/**
 * 加载积分
 */
suspend fun MyPointsViewModel.loadPoints() {
    val errorSource = ApiErrorSource
    try {
        EventEmitter.emitEvent(errorSource)

        // A null response, a failed HTTP status, a null body and a body code other than "200" each
        // emit a distinct error code and return, so listeners can tell which stage failed.
        val responseObject = repository.service.getPointsAndCoins()
        if (responseObject == null) {
            EventEmitter.emitEvent(ErrorResult("10000", "Response is null", errorSource))
            return
        }

        if (!responseObject.isSuccessful) {
            EventEmitter.emitEvent(ErrorResult("${responseObject.code()}", "Error code: ${responseObject.code()}", errorSource))
            return
        }
        val response = responseObject.body()
        if (response == null) {
            EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", errorSource))
            return
        }

        if (!(response.code == "200" || (response.code == "-501" && false))) {
            // When the body omits code or msg, "10003" and a generic message are used instead.
            EventEmitter.emitEvent(ErrorResult(response.code ?: "10003", response.msg ?: "Response body return error", errorSource))
            return
        }
        EventEmitter.emitEvent(SuccessResult())
        Log.d("upDataUserPoints===",response.data.toString())
        // If data is null, the safe calls leave gold, points and jfIng null in the new state.
        mutableUiState.update {
            it.copy(
                gold = response.data?.jb?.toFloat(),
                points = response.data?.jf?.toFloat(),
                jfIng=response.data?.jfIng?.toFloat()
            )
        }
    } catch (e: Exception) {
        // Any exception is reported as "10002" with its message, including one thrown after
        // SuccessResult was emitted.
        EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", errorSource))
    }
}
