/*
 * Animates the pager to the page given by the table's tableIndex(), suspending until the scroll
 * finishes.
 */
package app.ui.me

import androidx.compose.foundation.pager.PagerState
import com.zennovo.velnolix.data.FriendPageTable

suspend fun PagerState.PagerScrollToTable(table: FriendPageTable, index: Int) {
    val targetIndex = table.tableIndex()
    animateScrollToPage(targetIndex)
}
