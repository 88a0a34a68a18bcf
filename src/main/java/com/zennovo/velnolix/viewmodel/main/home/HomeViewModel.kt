/*
 * Backs a tabbed home list: each page request is built from the selected table and from filter
 * indices stored in the current HomePageData, sent through the repository, and each outcome is
 * reported through EventEmitter. On page 1 the banner list is also fetched and spliced into the
 * records as one extra entry. Construction seeds one HomePageData per table, starts
 * HomeStatusSuspend and loads the first page. onTableSelected switches the table, carries the
 * filter choices into fresh page data and reloads.
 */
package com.zennovo.velnolix.viewmodel.main.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.viewModelScope
import app.events.LoadMore
import app.events.RefreshLoad
import app.home.search.HomeStatusSuspend
import app.flow.internal.ListViewModel
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.data.BaseData
import com.zennovo.velnolix.data.HomeBannerData
import com.zennovo.velnolix.data.HomeBody
import com.zennovo.velnolix.data.HomeFilterItem
import com.zennovo.velnolix.data.HomePageData
import com.zennovo.velnolix.data.HomePageTable
import com.zennovo.velnolix.data.HomeUserData
import com.zennovo.velnolix.data.ListData
import app.events.ApiErrorSource
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.ResultBase
import app.events.SuccessResult
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import home.HomeRepository
import kotlin.coroutines.cancellation.CancellationException

class HomeViewModel(val repository: HomeRepository) : ListViewModel() {
    private val loadingState = mutableStateOf(false)
    private val loadingTables: SnapshotStateMap<HomePageTable, Boolean> = mutableStateMapOf()
    private val refreshingTables: SnapshotStateMap<HomePageTable, Boolean> = mutableStateMapOf()
    private val pageDataMap: SnapshotStateMap<HomePageTable, HomePageData> = mutableStateMapOf<HomePageTable, HomePageData>()
    /**
     * Wraps the same map instance as pageDataMap, so entries written through either are visible
     * through both.
     */
    private val pageDataState: MutableState<SnapshotStateMap<HomePageTable, HomePageData>> = mutableStateOf(pageDataMap)
    /** The per-table page cache, for callers that store a table's page when leaving it. */
    val pageDataCache: SnapshotStateMap<HomePageTable, HomePageData> get() = pageDataMap
    /**
     * Chosen once at construction from Singleton's userSex: 1 gives TABLE_HOT, any other value
     * gives TABLE_ACTIVE.
     */
    private val selectedTable= mutableStateOf(if(Singleton.getInstance().userSex==1) HomePageTable.TABLE_HOT else HomePageTable.TABLE_ACTIVE)
    /**
     * The same MutableState object as selectedTable, not a copy, so a write through either name is
     * seen by both.
     */
    private val tabState = selectedTable
    /**
     * HomePageData stores positions into these lists, not values; fetchPage sends the value of the
     * item at that position, and position 0 is the fallback when no page data exists yet.
     */
    val statusFilters = arrayListOf(
        HomeFilterItem("不限", "0"),
        HomeFilterItem("已完成", "1")
    )
    val emotionFilters = arrayListOf(
        HomeFilterItem("不限", "0"),
        HomeFilterItem("单身", "1"),
        HomeFilterItem("热恋中", "2"),
        HomeFilterItem("离婚", "3")
    )
    /**
     * Whether the own profile is complete, as the server answered; HomeStatusSuspend writes it.
     */
    val statusState = mutableStateOf(false)
    /**
     * The second field of each item is sent as it stands in HomeBody's online field.
     */
    val onlineFilters = arrayListOf(
        HomeFilterItem("不限", "0"),
        HomeFilterItem("15分钟", "15"),
        HomeFilterItem("1小时内", "60"),
        HomeFilterItem("12小时内", "720")
    )

    init {
        // Every table gets its own fresh HomePageData, so pageDataCache has an entry for each
        // HomePageTable before any load runs.
        for (t in HomePageTable.entries) {
            val template = HomePageData()
            // 填充初始模板数
            pageDataMap[t] = template
        }
        // Runs concurrently in viewModelScope; loadFirstPage below does not wait for it.
        viewModelScope.launch {
            HomeStatusSuspend(this@HomeViewModel)
        }
        loadFirstPage()
    }

    override suspend fun fetchPage(
        pageSize: Int,
        vararg criteria: String
    ): ListData<Any>?{
        val currentTable = selectedTable.value
        var eventData: ResultBase
        var mhResponse: BaseData<ListData<HomeUserData>>? = null
        var mtResponse: BaseData<List<HomeBannerData>>? = null
        // a "-501" code is never taken as a success here
        val acceptEmpty = false
        // The first criterion picks the event that is emitted before each call and attached to
        // every ErrorResult; "1" and unknown values both give ApiErrorSource. At least one
        // criterion must be passed.
        when(criteria[0]) {
            "1"-> eventData=ApiErrorSource
            "2"->eventData= RefreshLoad
            "3"-> eventData= LoadMore
            else->eventData=ApiErrorSource
        }
        try {
            EventEmitter.emitEvent(eventData)
            // 1 Calling the repository to fetch data
            var pageNum = uiState.value.index
            // An index outside a list throws inside this try and is reported as "10002" like a
            // network failure.
            val auth= statusFilters[(uiState.value.data as HomePageData?)?.filterAuthIndex ?: 0].value
            val emotion= emotionFilters[(uiState.value.data as HomePageData?)?.filterEmotionIndex ?: 0].value
            val online= onlineFilters[(uiState.value.data as HomePageData?)?.filterOnlineIndex ?: 0].value
            val body = HomeBody(pageSize,pageNum,emotion,online,auth)
            // The selected table's dynamicIndex is passed alongside the filter body.
            val aResponse = repository.fetch(body,selectedTable.value.dynamicIndex)
            // Error codes by case: no response gives "10000", an empty body "10001", a non-200
            // body code that code (or "10003" when it is null), a failed HTTP status the status
            // number, and an exception "10002".
            if (aResponse == null) {
                EventEmitter.emitEvent(ErrorResult("10000", "Response is null",eventData))
            } else {
                if (aResponse.isSuccessful) {
                    val responseBody = aResponse.body()
                    if (responseBody==null){
                        EventEmitter.emitEvent(ErrorResult("10001"
                            , "Response body is null",eventData))
                    } else if ((responseBody.code == "200")||(responseBody.code == "-501" && acceptEmpty)) {
                        EventEmitter.emitEvent(SuccessResult())
                        mhResponse = responseBody
                    } else {
                        EventEmitter.emitEvent(ErrorResult(responseBody.code?:"10003"
                            , responseBody.msg?:"Response body return error",eventData))
                    }
                } else {
                    // return an error when status is not successful
                    EventEmitter.emitEvent(ErrorResult(aResponse.code().toString(), "Error code: ${aResponse.code()}",eventData))
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the coroutine is not reported as a failed network call.
            throw e
        } catch (e: Exception) {
            // Returns an error when a network call fails
            EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: $e",eventData))
        }
        // only the first page also loads the banners
        if (uiState.value.index != 1) {
            // The check uses uiState.value.index, the page number, not the pageSize argument.
            return mhResponse?.data as ListData<Any>?
        }
        // Runs even when the list call failed, and emits the same event again before the banner
        // request.
        try {
            EventEmitter.emitEvent(eventData)
            // 2 Calling the repository to fetch the banners
            val bResponse = repository.api.getBannerList()
            if (bResponse == null) {
                EventEmitter.emitEvent(ErrorResult("10000", "Response is null",eventData))
            } else {
                if (!bResponse.isSuccessful) {
                    EventEmitter.emitEvent(ErrorResult(bResponse.code().toString(), "Error code: ${bResponse.code()}",eventData))
                } else {
                    val responseBody = bResponse.body()
                    if (responseBody==null){
                        EventEmitter.emitEvent(ErrorResult("10001"
                            , "Response body is null",eventData))
                    } else if (responseBody.code != "200" && (responseBody.code != "-501" || !acceptEmpty)) {
                        EventEmitter.emitEvent(ErrorResult(responseBody.code?:"10003"
                            , responseBody.msg?:"Response body return error",eventData))
                    } else {
                        EventEmitter.emitEvent(SuccessResult())
                        mtResponse = responseBody
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            EventEmitter.emitEvent(ErrorResult("10002", "Network call failed: $e",eventData))
        }
        // Merge the banners into the first page
        if(mtResponse !=null){
            // Merge only when both calls succeeded and the banner list is non-empty;
            // otherwise the first page is returned unchanged.
            if((mtResponse.data?.size ?: 0)>0 && mhResponse!=null){
                // insert the banners as one entry, at the fifth place when the page is long enough
                val dataSize=mhResponse.data?.records?.size ?: 0
                // Example: with 3 records the banner entry is appended at index 3. With 20 records
                // it goes in at index 4, pushing the old fifth record down, so the page holds 21
                // entries.
                if(dataSize<5){
                    (mhResponse.data?.records as MutableList<HomeUserData>?)?.add(HomeUserData(banner = 1, bannerData = mtResponse.data))
                }else{
                    (mhResponse.data?.records as MutableList<HomeUserData>?)?.add(4,HomeUserData(banner = 1, bannerData = mtResponse.data))
                }
            }
        }
        // A null list result gives null here even when the banners loaded.
        return mhResponse?.data as ListData<Any>?
    }

    // reload the page
    fun onTableSelected(pageTab: HomePageTable) {
        // Set before the reload so that fetchPage reads the new table.
        selectedTable.value = pageTab
        println("onMenuClick pageTab:"+pageTab)
        val currentState=uiState.value
        var data=currentState.data as HomePageData?
        uiStateFlow.update {
            it.copy(
                data = HomePageData(pageTab,data?.filterAuthIndex?:0,data?.filterEmotionIndex?:0,
                    data?.filterOnlineIndex?:0)
            )
        }
        loadFirstPage()
    }


    // Load the list again from the start
    fun loadFirstPage() {
        // Called at construction and on each table switch, with 20 and "1" as the arguments to
        // restart.
        restart(20,"1")
    }

}
