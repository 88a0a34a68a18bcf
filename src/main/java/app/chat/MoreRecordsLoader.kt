/*
 * Fetches the next 20 records and appends them to a caller-owned message buffer, publishing a
 * deduplicated copy as the UI list. The buffer is mutated in place, so it accumulates across
 * calls; a null fetch result stops paging by setting loadMore to false.
 */
package app.chat

import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.flow.update
import java.util.ArrayList

class MoreRecordsLoader(
    private val viewModel: ChatViewModel,
    private val messageTypes: Array<out String>,
    private val messages: ArrayList<V2TIMMessage>
) {
    private val pageSize: Int = 20

    suspend fun load() {
        val ee = viewModel.fetchPage(pageSize, *messageTypes)
        if (ee != null) {
            @Suppress("UNCHECKED_CAST")
            val list = ee.records as List<V2TIMMessage>?
            val isLoadMore = ee.lastMessage != null || list == null
            if (list != null) {
                // The copy built below keeps the first item per msgID, so buffer [A,B] plus page
                // [B,C] holds [A,B,B,C] while state gets [A,B,C].
                messages.addAll(list)
                viewModel.uiStateFlow.update {
                    it.copy(
                        request = false,
                        requestFinish = true,
                        refreshing = false,
                        loading = false,
                        loadMore = isLoadMore,
                        list = messages.distinctBy { item -> item.msgID }.toMutableList(),
                        lastMessage = ee.lastMessage
                    )
                }
            }
        } else {
            viewModel.uiStateFlow.update {
                it.copy(
                    request = false,
                    requestFinish = true,
                    refreshing = false,
                    loading = false,
                    loadMore = false
                )
            }
        }
    }
}
