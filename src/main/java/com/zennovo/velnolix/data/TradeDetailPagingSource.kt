/*
 * Loads trade detail records page by page for Paging, reading the trade type from the view model's
 * UI state and calling its repository service. Each request asks for 20 records, and an empty page
 * ends appending.
 */
package com.zennovo.velnolix.data

import android.util.Log

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.zennovo.velnolix.viewmodel.me.MyWalletDetailViewModel

import java.io.IOException

import retrofit2.HttpException

class TradeDetailPagingSource(
    private val viewModel: MyWalletDetailViewModel
) : PagingSource<Int, TradeDetailVO>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TradeDetailVO> {
        return try {
            // The first load has no key, so paging starts at page 1.
            val page = params.key ?: 1
            val type = viewModel.uiState.value.tradeType

            // The generic catch below turns this into LoadResult.Error.
            if (page <= 0) throw IllegalArgumentException("Page number must be a positive integer.")

            Log.d("TradeDetailPagingSource", "=== page: $page")


            val queryParams = CallDetailListBody(
                pageNum = page, pageSize = 20, tradeType = type ?: 0
            ).toQueryMap()
            val response = viewModel.repository.service.getDetailList(queryParams)
            if (!response.isSuccessful) throw HttpException(response)

            // A missing body or data yields an empty list, which makes nextKey null.
            val records = response.body()?.data?.records ?: emptyList()
            Log.d("TradeDetailPagingSource", "=== records: $records")
            // The loading flag is cleared only on success, not in the error branches.
            viewModel.setLoading(false)
            // Page 3 with records gives prevKey 2 and nextKey 4.
            LoadResult.Page(
                data = records,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (records.isNotEmpty()) page + 1 else null,
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Reloads the anchor's page as the nearest page's prevKey+1, else its nextKey-1, and returns
     * null when there is no anchor.
     */
    override fun getRefreshKey(state: PagingState<Int, TradeDetailVO>): Int? {
        return state.anchorPosition?.let { pos ->
            state.closestPageToPosition(pos)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(pos)?.nextKey?.minus(1)
        }
    }
}
