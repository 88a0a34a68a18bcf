/*
 * Pages the dynamic feed of the user whose detail is shown, using ListViewModel's page index and
 * data. fetchPage takes the userId from uiState.value.data. It calls the own-feed endpoint when
 * that id matches the TUILogin user and the by-user endpoint otherwise. It reports the outcome
 * through EventEmitter and returns the page data or null. Follow toggling and profile loading are
 * launched in viewModelScope and handed to FollowToggleContinuation and UserDetailLoader.
 */
package com.zennovo.velnolix.viewmodel.user

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.flow.internal.ListViewModel
import com.zennovo.velnolix.data.DynamicBody
import com.zennovo.velnolix.data.ListData
import com.zennovo.velnolix.data.UserDetailPageData
import com.tencent.qcloud.tuicore.TUILogin
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.SuccessResult
import kotlinx.coroutines.launch
import app.remote.ServiceHolder
import app.user.FollowToggleContinuation
import app.user.UserDetailLoader
import app.nav.CaptchaRepository
import kotlin.coroutines.cancellation.CancellationException

class UserDetailViewModel(val repository: ServiceHolder) : ListViewModel() {
    override suspend fun fetchPage(
        pageSize: Int,
        vararg tags: String
    ): ListData<Any>? {
        // Whether a "-501" code is also treated as success
        val accept501 = false
        val result = try {
            // Each call emits ApiErrorSource first, then exactly one SuccessResult or ErrorResult
            // on every path except cancellation.
            EventEmitter.emitEvent(ApiErrorSource)
            // If data is null or not a UserDetailPageData, or userId is null, this line throws and
            // the catch reports code 10002.
            val userId = (uiState.value.data as UserDetailPageData?)?.userId!!
            val flag = userId == TUILogin.getLoginUser()
            // current is the ListViewModel's page index; the body is sent as a query map.
            val body = DynamicBody(
                size = pageSize,
                current = uiState.value.index,
                userId = userId
            )
            val response =
                if (flag) repository.service.getMyDynamicList(body.toQueryMap())
                else repository.service.getDynamicListByUserId(body.toQueryMap())
            // Error codes are 10000 for a null response and the HTTP status for an unsuccessful
            // call. A null body gives 10001, and a non-success body code is passed on as is, or
            // 10003 when absent. Any thrown exception gives 10002.
            if (response != null) {
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        // With accept501 false, only "200" counts as success.
                        if (responseBody.code == "200" || (responseBody.code == "-501" && accept501)) {
                            EventEmitter.emitEvent(SuccessResult())
                            responseBody
                        } else {
                            EventEmitter.emitEvent(
                                ErrorResult(
                                    code = responseBody.code ?: "10003",
                                    message = responseBody.msg ?: "Response body return error",
                                    source = ApiErrorSource
                                )
                            )
                            null
                        }
                    } else {
                        EventEmitter.emitEvent(
                            ErrorResult(
                                code = "10001",
                                message = "Response body is null",
                                source = ApiErrorSource
                            )
                        )
                        null
                    }
                } else {
                    EventEmitter.emitEvent(
                        ErrorResult(
                            code = response.code().toString(),
                            message = "Error code: ${response.code()}",
                            source = ApiErrorSource
                        )
                    )
                    null
                }
            } else {
                EventEmitter.emitEvent(
                    ErrorResult(
                        code = "10000",
                        message = "Response is null",
                        source = ApiErrorSource
                    )
                )
                null
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation keeps propagating and is not reported as a failed network
            // call.
            throw e
        } catch (e: Exception) {
            EventEmitter.emitEvent(
                ErrorResult(
                    code = "10002",
                    message = "Network call failed: $e",
                    source = ApiErrorSource
                )
            )
            null
        }
        // Unchecked cast of the page's data; any failure above yields null.
        return result?.data as ListData<Any>?
    }

    /**
     * Follows or unfollows [userId] (/api/personal/follow); [callback] gets the new follow flag.
     */
    fun uploadPhoto(
        context: Context,
        userId: String,
        followFlag: Int?,
        callback: (Int) -> Unit
    ) {
        // The toggle is dropped if the view model is cleared before it finishes.
        viewModelScope.launch {
            FollowToggleContinuation(this@UserDetailViewModel, userId, followFlag, callback, context).run()
        }
    }

    /** Follows or unfollows [userId] as the menu's first item asks: [uploadPhoto] under the name its caller gives it. */
    fun updateRelation(context: Context, userId: String, followFlag: Int?, callback: (Int) -> Unit) =
        uploadPhoto(context, userId, followFlag, callback)

    fun getUserInfo(userId: String) {
        // fetchPage relies on uiState.value.data holding a UserDetailPageData with a userId;
        // without it, paging fails with code 10002.
        viewModelScope.launch {
            UserDetailLoader(this@UserDetailViewModel, userId).load()
        }
    }
}
