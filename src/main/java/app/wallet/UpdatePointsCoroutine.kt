/*
 * Sends a cash-out request with the given fields. On success, it reloads the points and shows a
 * toast through the page callback. Events go through EventEmitter with the same stages and error
 * codes as loadPoints. The reload runs in a separately launched coroutine, so updatePoints returns
 * without waiting for the refreshed values.
 */
package app.wallet

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.common.utils.toastOnUi
import kotlinx.coroutines.launch

/**
 * 更新积分
 */
suspend fun MyPointsViewModel.updatePoints(body: Map<String, String>) {
    val errorSource = ApiErrorSource
    try {
        EventEmitter.emitEvent(errorSource)

        // The fields in body are passed to cashOut unchanged; none are checked here.
        val responseObject = repository.service.cashOut(body)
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
            EventEmitter.emitEvent(ErrorResult(response.code ?: "10003", response.msg ?: "Response body return error", errorSource))
            return
        }
        EventEmitter.emitEvent(SuccessResult())
        Log.d("upDataUserPoints===",response.data.toString())
        // Runs only when pageCallback is set. Otherwise a successful cash-out emits SuccessResult
        // but neither refreshes the points nor shows a toast.
        pageCallback?.apply {
            val msg = response.msg ?: ""
            response.success
            Log.d("MyPointsUI","===message: $msg")
            // If viewModel is not a MyPointsViewModel, or context is not a Context, the cast
            // throws. The catch below then reports "10002" even though the cash-out already
            // succeeded.
            val pointsViewModel = this.viewModel as MyPointsViewModel
            // The reload is launched, not awaited, so the toast is shown without waiting for the
            // new balance.
            pointsViewModel.viewModelScope.launch { pointsViewModel.loadPoints() }
            val context = this.context as Context
            context.toastOnUi(R.string.mt_jfjydh)
        }
    } catch (e: Exception) {
        // Same code and message format as the catch in loadPoints.
        EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", errorSource))
    }
}
