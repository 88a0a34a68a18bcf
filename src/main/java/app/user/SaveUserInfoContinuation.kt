/*
 * Sends the MapData id to the repository service's deleteAuditRecord and reports the outcome
 * through EventEmitter, with no callback for the caller. ApiErrorSource is emitted first. An
 * ErrorResult follows for a null response, a null body, a non-200 server code, a failed HTTP
 * status or a thrown exception. A SuccessResult follows when the server code is "200".
 */
package app.user

import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.data.MapData
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel

/**
 * 按 id 请求接口，依次发出加载、成功或错误事件
 */
suspend fun EditUserInfoViewModel.saveUserInfo(data: MapData) {
	val eventSource = ApiErrorSource
	val maxRetryCount = 0
	try {
		EventEmitter.emitEvent(eventSource)
		val apiResponse =
			this.repository.service.deleteAuditRecord(data.id!!)
		if (apiResponse == null) {
			EventEmitter.emitEvent(
				ErrorResult("10000", "Response is null", eventSource)
			)
			return
		}

		if (apiResponse.isSuccessful) {
			val responseData = apiResponse.body()
			if (responseData == null) {
				EventEmitter.emitEvent(
					ErrorResult(
						"10001",
						"Response body is null",
						eventSource
					)
				)
				return
			}

			if (responseData.code != "200") {
				// "-501" 只在 maxRetryCount 不为 0 时不算错误
				if (responseData.code != "-501" || maxRetryCount == 0) {
					EventEmitter.emitEvent(
						ErrorResult(
							responseData.code ?: "10003",
							responseData.msg ?: "Response body return error",
							eventSource
						)
					)
					return
				}
			}

			EventEmitter.emitEvent(SuccessResult())
			if (responseData.code == "200") {
				val isSuccess: Boolean = responseData.data ?: false
				if (isSuccess) {
					return
				}
			}

		} else {
			EventEmitter.emitEvent(
				ErrorResult(
					apiResponse.code().toString(),
					"Error code: ${apiResponse.code()}",
					eventSource
				)
			)
			return
		}
	} catch (e: Exception) {
		// If e.message is null, the message reads "Network call failed: null".
		EventEmitter.emitEvent(
			ErrorResult(
				"10002",
				"Network call failed: ${e.message}",
				eventSource
			)
		)
	}
}
