/*
 * Maps an action id to a callback on the dynamic view model; the calls are only captured here and
 * run when the callback is invoked.
 */
package app.ui.home

import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicViewModel

internal fun DynamicActionCallback(id: Int, viewModel: DynamicViewModel): () -> Unit {
    // Id 0 calls refreshWithDelete, 1 calls clearFlags, and any other id calls loadMore; 0 and the
    // fallback then call loadPageTables.
    return when(id) {
        0-> {
            val refreshTables: () -> Unit = {
                viewModel.refreshWithDelete(20, "2")
                viewModel.loadPageTables()
            }
            refreshTables
        }
        1-> {
            val resetFlags: () -> Unit = {
                viewModel.clearFlags()
            }
            resetFlags
        }
        else-> {
            val loadCollection: () -> Unit = {
                viewModel.loadMore(20, "3")
                viewModel.loadPageTables()
            }
            loadCollection
        }
    }
}
