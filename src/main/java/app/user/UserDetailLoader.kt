/*
 * Loads the homepage data for one user and merges it into the view model's UI state. load() picks
 * the event source from whether user info is already shown. It then fetches either the user's own
 * homepage or another user's, depending on the IM login user. The response is checked the same way
 * at each stage, and any failure emits an ErrorResult tagged with that source. The UI state is
 * then rebuilt from the latest state, so a failed reload keeps any user info already on screen.
 */
package app.user

import app.events.ApiErrorSource
import app.events.EmptyResult
import app.events.ErrorResult
import app.events.SuccessResult
import app.events.emitEvent
import com.zennovo.velnolix.data.UserDetailPageData
import com.zennovo.velnolix.data.UserInfoData
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.flow.update

class UserDetailLoader(
    private val viewModel: UserDetailViewModel,
    private val userId: String
) {

    suspend fun load() {
        val currentPage = viewModel.uiState.value.data as UserDetailPageData?
        // Without user info on screen yet the blocking loading state is used
        val loadingType = if (currentPage?.userInfo != null) EmptyResult else ApiErrorSource

        val body = try {
            emitEvent(loadingType)
            // Comparing the id with the logged-in IM user selects getMeHomepage when the page is
            // the user's own profile.
            val response = if (userId == V2TIMManager.getInstance().loginUser) {
                viewModel.repository.service.getMeHomepage(userId)
            } else {
                viewModel.repository.service.getOtherUserHomepage(userId)
            }
            when (response) {
                null -> {
                    emitEvent(ErrorResult("10000", "Response is null", loadingType))
                    null
                }
                else -> {
                    val status = response.raw()
                    if (status.isSuccessful) {
                        val data = response.body()
                        if (data != null) {
                            if (data.code != "200") {
                                emitEvent(ErrorResult(data.code ?: "10003", data.msg ?: "Response body return error", loadingType))
                                null
                            } else {
                                emitEvent(SuccessResult())
                                data
                            }
                        } else {
                            emitEvent(ErrorResult("10001", "Response body is null", loadingType))
                            null
                        }
                    } else {
                        emitEvent(ErrorResult(status.code.toString(), "Error code: ${status.code}", loadingType))
                        null
                    }
                }
            }
        } catch (e: Exception) {
            emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", loadingType))
            null
        }

        // The state is read again after the suspended call, so changes to showPopup and
        // selectTable made while the request ran are kept rather than overwritten by the earlier
        // snapshot.
        val latestPage = viewModel.uiState.value.data as UserDetailPageData?
        viewModel.uiStateFlow.update {
            it.copy(
                data = UserDetailPageData(
                    userId = userId,
                    showPopup = latestPage?.showPopup,
                    userInfo = if (body != null) body.data as UserInfoData? else latestPage?.userInfo,
                    selectTable = latestPage?.selectTable
                )
            )
        }
    }
}
