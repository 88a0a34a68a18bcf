/*
 * Animates the pager to the table's index whenever a different table is passed.
 */
package app.ui.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.zennovo.velnolix.data.DynamicPageTable

@Composable
fun ScrollToPageEffect(
    pagerState: PagerState,
    pageTable: DynamicPageTable
) {
    LaunchedEffect(pageTable) {
        pagerState.animateScrollToPage(pageTable.index)
    }
}
