/*
 * Loads one page of chat records of the given message types and replaces the UI state's list with
 * it, clearing the request flags whether or not the fetch returned a result.
 */
package app.chat

import com.zennovo.velnolix.viewmodel.chat.ChatViewModel
import kotlinx.coroutines.flow.update

class ChatRecordsLoader(
    private val viewModel: ChatViewModel,
    private val pageSize: Int,
    private val messageTypes: Array<out String>
) {
    suspend fun load() {
        val ee = viewModel.fetchPage(pageSize, *messageTypes)
        if (ee != null) {
            val list = ee.records
            // A non-null lastMessage marks that more pages can be fetched; a null fetch result
            // leaves list, loadMore and lastMessage as they were.
            val isLoadMore = ee.lastMessage != null
            viewModel.uiStateFlow.update {
                it.copy(
                    request = false,
                    requestFinish = true,
                    refreshing = false,
                    loadMore = isLoadMore,
                    list = list,
                    lastMessage = ee.lastMessage
                )
            }
        } else {
            viewModel.uiStateFlow.update {
                it.copy(request = false, requestFinish = true, refreshing = false)
            }
        }
    }
}
