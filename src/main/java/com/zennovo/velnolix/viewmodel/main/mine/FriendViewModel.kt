/*
 * Loads a paged friend/relation list for a list view model and reloads it when the tab changes or
 * a block is lifted. fetchPage reads the selected table's dynamicIndex from the UI state's data,
 * calls the relation-list endpoint, and emits the load-kind event and then a success or coded
 * error event. updatePageTable rebuilds FriendPageData, keeping the current filter indices, and
 * then restarts from the first page. cancelBlock reloads through refresh only when the server
 * answers "200".
 */
package com.zennovo.velnolix.viewmodel.main.mine

import android.util.Log

import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.LoadMore
import app.events.RefreshLoad
import app.events.ResultBase
import app.events.SuccessResult

import app.flow.internal.ListViewModel

import app.remote.ServiceHolder

import com.zennovo.velnolix.data.CallFriendListBody
import com.zennovo.velnolix.data.FriendPageData
import com.zennovo.velnolix.data.FriendPageTable
import com.zennovo.velnolix.data.ListData

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.flow.internal.EditState
import app.flow.internal.EditUiState
import com.zennovo.velnolix.data.BaseData
import kotlin.coroutines.cancellation.CancellationException

class FriendViewModel(val repository: ServiceHolder) : ListViewModel() {

    /**
     * Override this method to load data corresponding to a specific page.
     * @param index
     * @param keys
     * @return list
     */
    override suspend fun fetchPage(pageSize: Int, vararg keys: String): ListData<Any>? {
        // When non-zero, a "-501" code is not reported as an error
        val allowEmpty = 0
        var errorSource: ResultBase = ApiErrorSource
        // keys[0] is read before the try, so an empty keys array throws rather than emitting an
        // ErrorResult; "2" and "3" choose RefreshLoad and LoadMore, anything else ApiErrorSource.
        when (keys[0]) {
            "2" -> errorSource = RefreshLoad
            "3" -> errorSource = LoadMore
        }
        return try {
            EventEmitter.emitEvent(errorSource)
            val mUIState = uiState.value
            // Null data or no selected table sends 0; data of another type throws
            // ClassCastException inside the try and is reported as 10002.
            val query = (mUIState.data as FriendPageData?)?.selectTable?.dynamicIndex ?:0
            Log.d("FriendViewModel","call==="+query)
            // Arguments are positional: page index, then pageSize, then the type query, which is a
            // different order from the dynamic feed's body.
            val body = CallFriendListBody(
                mUIState.index,
                pageSize,
                query
            )
            val response = repository.service.getRelationListByType(body.toQueryMap())
            if (response == null) {
                EventEmitter.emitEvent(ErrorResult(
                    "10000",
                    "Response is null",
                    errorSource
                )
                )
                null
            } else if (response.isSuccessful) {
                val result = response.body()
                if (result != null) {
                    // Only "200" passes while allowEmpty is 0; "-501" and a null code (sent as
                    // "10003") both emit ErrorResult and return null.
                    if (result.code != "200" && (result.code != "-501" || allowEmpty == 0)) {
                        EventEmitter.emitEvent(ErrorResult(
                            (result.code?:"10003")+"",
                            (result.msg?:"Response body return error")+"",
                            errorSource
                        ))
                        null
                    } else {
                        EventEmitter.emitEvent(SuccessResult())
                        //Return the parsed data
                        @Suppress("UNCHECKED_CAST")
                        result.data as ListData<Any>?
                    }
                } else {
                    EventEmitter.emitEvent(ErrorResult(
                        "10001",
                        "Response body is null",
                        errorSource
                    )
                    )
                    null
                }
            } else {
                // A failed HTTP reply uses its status, such as 500, as the code.
                EventEmitter.emitEvent(ErrorResult(
                    response.code().toString(),
                    "Error code: " + response.code(),
                    errorSource
                )
                )
                null
            }
        } catch (e: CancellationException) {
            // Rethrown before the generic catch so cancellation is not reported as a failed call.
            throw e
        } catch (e: Exception) {
            EventEmitter.emitEvent(ErrorResult(
                "10002",
                "Network call failed: " + e.message,
                errorSource
                )
            )
            null
        }
    }

    fun updatePageTable(pageTab: FriendPageTable) {
        // The old data is read first so its filter indices carry over; with filterAuthIndex 2,
        // switching tabs keeps 2, and missing data gives 0 for each filter.
        val mUIState = uiState.value.data as FriendPageData?
        uiStateFlow.update {
            it.copy(
                data = FriendPageData(pageTab,
                    mUIState?.filterAuthIndex?:0,
                    mUIState?.filterEmotionIndex?:0,
                    mUIState?.filterOnlineIndex?:0
                )
            )
        }
        // Restarts with page size 20 and key "1", so the list is loaded again from its start for
        // the new tab.
        restart(20,"1")
    }

    /** Takes [userId] off my blacklist (/api/user/relation/cancelBlock) and reloads the list. */
    fun cancelBlock(userId: String) {
        viewModelScope.launch {
            // ok is true only when the body exists with code "200"; a null body or another code
            // gives false without an error event, while a thrown exception emits 10002.
            val ok = try { repository.service.cancelBlock(userId).body()?.code == "200" } catch (e: Exception) {
                EventEmitter.emitEvent(ErrorResult(
                    "10002",
                    "Network call failed: " + e.message,
                    ApiErrorSource
                ))
                false
            }
            // Key "2" is the one fetchPage maps to RefreshLoad.
            if (ok) refresh(20, "2")
        }
    }
}
