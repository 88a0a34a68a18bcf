/*
 * Pages a list through StateViewModel's uiStateFlow, with pages fetched by the subclass's
 * fetchPage. refresh sets the index to 1 and replaces the list with the first page. loadMore
 * raises the index, sets loading and appends the next page to a copy of the current list, stepping
 * the index back if nothing arrives. refreshWithDelete and restart set flags and then call
 * refresh. fetchPage receives only the page size and strings, and it runs after the index has been
 * updated.
 */
package app.flow.internal

import androidx.lifecycle.viewModelScope
import com.zennovo.velnolix.data.ListData
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 分页数据转化
 *
 */
abstract class ListViewModel : StateViewModel() {

    /**
     * 刷新第一页
     */
    open fun refresh(pageSize: Int, vararg value: String) {
        // The index is reset before launching. A failed fetch leaves it at 1.
        uiStateFlow.update { state ->
            state.copy(
                index = 1
            )
        }
        viewModelScope.launch {
            val data = fetchPage(pageSize, *value)
            data?.apply {
                // More pages exist if the index is below the page count or the rows so far are
                // below the total. For example, with pageSize 20, index 1, pages 1 and total 25,
                // the first test fails but 20 < 25, so the result is true.
                val loadMore =
                    uiStateFlow.value.index < data.pages || (pageSize * uiStateFlow.value.index < data.total)
                // Reads uiState rather than uiStateFlow, and the cast throws if that value is not
                // an EditUiState.
                val uiState = uiState.value as EditUiState
                // This is captured before the update clears it, so refreshFinish is true only when
                // refreshWithDelete started this refresh.
                val refreshing = uiState.refreshing

                uiStateFlow.update { state ->
                    println("ListTest 1-1  loadMore:$loadMore")
                    state.copy(
                        request = false,
                        requestFinish = true,
                        refreshFinish = refreshing,
                        refreshing = false,
                        loadMore = loadMore,
                        list = records
                    )
                }
            } ?: uiStateFlow.update { state ->
                state.copy(
                    request = false,
                    requestFinish = true,
                    refreshFinish = false,
                    refreshing = false,
                    loadMore = true
                )
            }
        }

    }

    /**
     * 加载更多
     *
     *
     */
    open fun loadMore(
        pageSize: Int,
        vararg dynamic: String,
    ) {
        // One page at a time: a second call while a page loads would fetch the page after it and
        // write its (empty) result over the loading one's.
        if (uiStateFlow.value.loading) return
        uiStateFlow.update { state ->
            state.copy(
                index = uiStateFlow.value.index + 1,
                loading = true
            )
        }
        // The list is copied before the fetch, so the new records are appended to the rows as they
        // stood when this call began.
        val list = mutableListOf<Any>()
        uiStateFlow.value.list?.let {
            list.addAll(it)
        }
        viewModelScope.launch {
            val data = fetchPage(pageSize, *dynamic)
            data?.apply {
                records?.also {
                    val loadMore =
                        uiStateFlow.value.index < data.pages || pageSize * uiStateFlow.value.index < data.total

                    list.addAll(it)
                    uiStateFlow.update { state ->
                        println("ListTest 1-2  loadMore:$loadMore")
                        state.copy(
                            request = false,
                            requestFinish = true,
                            refreshFinish = false,
                            loading = false,
                            refreshing = false,
                            loadMore = loadMore,
                            list = list
                        )
                    }
                } ?: uiStateFlow.update { state ->
                    state.copy(
                        index = uiStateFlow.value.index - 1,
                        request = false,
                        requestFinish = true,
                        refreshFinish = false,
                        loading = false,
                        refreshing = false,
                        loadMore = false
                    )
                }
            } ?: uiStateFlow.update { state ->
                state.copy(
                    index = uiStateFlow.value.index - 1,
                    request = false,
                    requestFinish = true,
                    refreshFinish = false,
                    loading = false,
                    refreshing = false,
                    loadMore = true,
                )
            }
        }

    }

    /***
     * 刷新并删除
     *
     */
    fun refreshWithDelete(pageSize: Int, vararg dynamic: String) {
        // Setting refreshing to true is what makes refresh report refreshFinish as true.
        uiStateFlow.update { state ->
            state.copy(requestFinish = false, refreshFinish = false, refreshing = true)
        }
        refresh(pageSize, *dynamic)
    }

    /**
     * 重置标志位
     */
    fun clearFlags() {
        // After a refreshWithDelete, refreshFinish stays true until this is called.
        uiStateFlow.update { state ->
            state.copy(
                refreshFinish = false
            )
        }
    }

    /**
     * 重置
     */
    fun restart(pageSize: Int, vararg dynamic: String) {
        // request stays true until refresh clears it, whether or not the fetch succeeds.
        uiStateFlow.update { state ->
            state.copy(
                request = true,
                requestFinish = false,
                refreshFinish = false
            )
        }
        refresh(pageSize, *dynamic)
    }

    /**
     * 获取分页数据
     *
     * @return ListData?
     */
    abstract suspend fun fetchPage(pageSize: Int, vararg dynamic: String): ListData<Any>?

}
