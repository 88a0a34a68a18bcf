/*
 * Sends the EditImageData id to the repository service's deleteAuditRecord and reports the outcome
 * through EventEmitter, running block only when the server confirms true. ApiErrorSource is
 * emitted first, then an ErrorResult or SuccessResult, and each error path returns early.
 */
package app.user

import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.data.EditImageData
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel

/**
 * 按 id 请求接口，依次发出加载、成功或错误事件；返回 true 时执行 block
 */
suspend fun EditUserInfoViewModel.saveAvatar(
	data: EditImageData, block: () -> Unit
) {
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

			// A null server code also lands here and is reported as 10003.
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
				// A null data field counts as false, so block is skipped even though SuccessResult
				// was already sent.
				val isSuccess: Boolean = responseData.data ?: false
				if (isSuccess) {
					block.invoke()
				}
			}

		} else {
			// HTTP failures report the status itself, e.g. 404 gives code "404" and message "Error
			// code: 404".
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
		// Also catches an Exception thrown by block after SuccessResult, adding a 10002 error.
		EventEmitter.emitEvent(
			ErrorResult(
				"10002",
				"Network call failed: ${e.message}",
				eventSource
			)
		)
	}
}
