/*
 * Loads a paged dynamic feed and starts follow toggles and count loading from the same view model.
 * fetchPage picks the cherry-pick or latest-list endpoint from the table stored in the UI state's
 * data. It emits the load-kind event first, then a SuccessResult or a coded ErrorResult, and
 * returns the page's ListData or null. selectTable stores a new DynamicPageData in the UI state
 * before restarting the list. Construction fills pageDataMap, then starts the first load and
 * LoadCountAction.
 */
package com.zennovo.velnolix.viewmodel.main.dynamic

import android.content.Context
import android.util.Log

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.LoadMore
import app.events.RefreshLoad
import app.events.ResultBase
import app.events.SuccessResult

import app.flow.internal.ListViewModel

import app.remote.ServiceHolder

import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.data.DynamicBody
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.data.DynamicPageData
import com.zennovo.velnolix.data.DynamicPageTable
import com.zennovo.velnolix.data.ListData

import kotlinx.coroutines.launch

import app.dynamic.FollowToggleAction
import app.dynamic.LoadCountAction
import retrofit2.Response
import app.flow.internal.EditUiState
import kotlinx.coroutines.flow.update
import kotlin.coroutines.cancellation.CancellationException

//Dynamiccategory
class DynamicViewModel(val repository: ServiceHolder
): ListViewModel() {
    /**
     * One DynamicPageData per DynamicPageTable entry, filled in init before any load
     * starts.
     */
    val pageDataMap = mutableStateMapOf<DynamicPageTable, DynamicPageData>()
    /**
     * Wraps the same map instance, so entries changed in pageDataMap show through this state; the
     * state value itself changes only if it is reassigned.
     */
    val pageDataState = mutableStateOf(pageDataMap)
    val userDataMap = mutableStateMapOf<String, DynamicListData>()
    /**
     * Read by selectTable and copied into each new DynamicPageData; nothing in this class changes
     * it.
     */
    val selectedIndex = mutableIntStateOf(0)

    /**
     * Property initializers above run before this block, so pageDataMap exists and is filled
     * before init() starts the first restart.
     */
    init {
        DynamicPageTable.entries.forEach {
            pageDataMap[it] = DynamicPageData()
        }
        //Initialization
        init()
    }
    /**
     * Override this method to load data corresponding to a specific page.
     * @param index
     * @param keys
     * @return list
     */
    override suspend fun fetchPage(pageSize: Int, vararg keys: String): ListData<Any>? {
        // Key "2" maps to RefreshLoad, "3" to LoadMore, and anything else to
        // ApiErrorSource. Error events carry this source.
        var errorSource: ResultBase = ApiErrorSource
        // keys[0] is read outside the try, so calling with no keys throws instead of emitting an
        // ErrorResult.
        Log.d("DynamicViewModel", "callData: " + keys[0])
        when (keys[0]) {
            "2" -> errorSource = RefreshLoad
            "3" -> errorSource = LoadMore
        }
        return try {
            // Emitted before any request; the branches below then emit SuccessResult or an
            // ErrorResult carrying this same source.
            EventEmitter.emitEvent(errorSource)
            val mUIState = uiState.value
            val body = DynamicBody(
                pageSize,
                mUIState.index
            )
            // When non-zero, a "-501" code is not reported as an error
            val allowEmpty = 0
            val response : Response<BaseData<ListData<DynamicListData>>>?
            // If data is not a DynamicPageData, the cast throws and the call is reported as 10002.
            response = if (((mUIState.data as DynamicPageData?)?.selectTable?.index?:0) == 0) {
                repository.service.getCherryPickDynamicList(body.toQueryMap())
            } else {
                repository.service.getLastDynamicList(body.toQueryMap())
            }
            if (response == null) {
                EventEmitter.emitEvent(ErrorResult("10000", "Response is null", errorSource))
                null
            } else if (response.isSuccessful) {
                val result = response.body()
                if (result != null) {
                    // With allowEmpty at 0, every code but "200" is an error; for "-501", code !=
                    // "-501" is false but allowEmpty == 0 is true, so it is still reported. A null
                    // code is reported as "10003".
                    if (result.code != "200" && (result.code != "-501" || allowEmpty == 0)) {
                        EventEmitter.emitEvent(
                            ErrorResult(
                                (result.code?:"10003")+"",
                                (result.msg?:"Response body return error")+"",
                                errorSource
                            )
                        )
                        null
                    } else {
                        EventEmitter.emitEvent(SuccessResult())
                        //Return the parsed data
                        result.data as ListData<Any>?
                    }
                } else {
                    EventEmitter.emitEvent(ErrorResult("10001", "Response body is null", errorSource))
                    null
                }
            } else {
                // The HTTP status becomes the code, so a 404 reply emits code "404" with message
                // "Error code: 404".
                EventEmitter.emitEvent(ErrorResult(
                    response.code().toString(),
                    "Error code: " + response.code(),
                    errorSource
                    ))
                null
            }
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so it must be caught first and rethrown;
            // otherwise a cancelled load would be reported as 10002 and cancellation would stop.
            throw e
        } catch (e: Exception) {
            EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: ${e.message}", errorSource))
            null
        }
    }

    fun submitUserData(context : Context, data : DynamicListData?){
        // Does nothing when data or its userId is null; FollowToggleAction gets this view model,
        // the id, the item and the context.
        data?.let {
            it.userId?.let { it1 ->
                viewModelScope.launch {
                    FollowToggleAction(
                        this@DynamicViewModel,
                        it1,
                        it,
                        context
                    ).run()
                }
            }
        }
    }
    fun loadPageTables(){
        viewModelScope.launch {
            LoadCountAction(this@DynamicViewModel).run()
        }
    }
    /**
     * Shows [table]'s list (null counts as TABLE_WINNOW): fetchPage reads the table from data, so
     * the list is loaded again from its first page.
     */
    fun selectTable(table: DynamicPageTable?) {
        // The update comes before restart so the reload runs against the new table and the current
        // selectedIndex.
        uiStateFlow.update { it.copy(data = DynamicPageData(selectedIndex.intValue, table ?: DynamicPageTable.TABLE_WINNOW)) }
        restart(20, "1")
    }

    fun init(){
        // The list restart and the count load are both launched here and are not ordered against
        // each other.
        restart(20,"1")
        loadPageTables()
    }
}
