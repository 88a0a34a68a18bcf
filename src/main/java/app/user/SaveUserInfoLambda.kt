/*
 * Saves edited profile fields by sending them as one string map to the service's editUserInfo
 * call. Events go out on EventEmitter in order: ApiErrorSource first, then one ErrorResult for a
 * null response, HTTP failure, null body, non-"200" code or thrown exception, or else a
 * SuccessResult. Only a "200" reply whose data is true starts SubmitUserInfoTask for the current
 * year in the view model's scope.
 */
package app.user

import androidx.lifecycle.viewModelScope
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import java.util.Calendar
import kotlinx.coroutines.launch

suspend fun saveUserInfo(
    newAvatar: String,
    newPictureUrl: String,
    newNickname: String,
    newAge: String,
    newFeeling: String,
    newHeight: String,
    newEducation: String,
    newWork: String,
    newIncome: String,
    newHometown: String,
    newCurrentResidence: String,
    newDescription: String,
    model: EditUserInfoViewModel
) {

    var attempt = 0

    val source = ApiErrorSource
    try {
        EventEmitter.emitEvent(source)

        // 2. 准备请求体
        val body = mapOf(
            "newAvatar" to newAvatar,
            "newPictureUrl" to newPictureUrl,
            "nickname" to newNickname,
            "age" to newAge,
            "feeling" to newFeeling,
            "height" to newHeight,
            "education" to newEducation,
            "work" to newWork,
            "income" to newIncome,
            "hometown" to newHometown,
            "currentResidence" to newCurrentResidence,
            "description" to newDescription
        )

        // 3. 发起网络请求
        val response = model.repository.service.editUserInfo(body)

        val apiResponse = response
        if (apiResponse == null) {
            val errorMeta = ErrorResult("10000", "Response is null", source)
            EventEmitter.emitEvent(errorMeta)
            return
        }

        if (!apiResponse.isSuccessful) {
            val errorMeta = ErrorResult(
                apiResponse.code().toString(), "Error code: ${apiResponse.code()}", source)
            EventEmitter.emitEvent(errorMeta)
            return
        }

        val baseData = apiResponse.body()
        if (baseData == null) {
            val errorMeta = ErrorResult("10001", "Response body is null", source)
            EventEmitter.emitEvent(errorMeta)
            return
        }

        // 4. 业务码处理
        val shouldRetry = (baseData.code != "200") && (baseData.code == "-501" && attempt != 0)
        if (!shouldRetry && baseData.code != "200") {
            val errorMeta = ErrorResult(baseData.code ?: "10003",
                baseData.msg ?: "Response body return error", source)
            EventEmitter.emitEvent(errorMeta)
            return
        }

        // 5. 成功或业务占位码
        val meta = SuccessResult()
        EventEmitter.emitEvent(meta)

        if (baseData.code == "200" && baseData.data == true) {
// 保存成功后在 viewModelScope 中启动后续处理
            val year = Calendar.getInstance().get(Calendar.YEAR)
            // Launched rather than awaited, so saveUserInfo returns without waiting for the task;
            // it runs in viewModelScope and is cancelled with the view model.
            model.viewModelScope.launch { SubmitUserInfoTask(model, year).run() }
        }

    } catch (e: Exception) {
        // An exception thrown during the request or body handling is reported as code 10002 with
        // the exception message.
        val errorMeta = ErrorResult("10002", "Network call failed: ${e.message}", source)
        EventEmitter.emitEvent(errorMeta)

    }
}
