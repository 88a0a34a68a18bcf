/*
 * Maps an integer kind to one HomeViewModel call. Kinds 0 and 3 call refreshWithDelete with 20 and
 * "2", and kinds 1 and 4 clear flags. Kind 2 and any other value call loadMore with 20 and "3".
 */
package app.ui.home

import com.zennovo.velnolix.viewmodel.main.home.HomeViewModel

class HomeViewModelAction(
    val viewModel: HomeViewModel,
    val actionKind: Int
) : Function0<kotlin.Unit> {
    override fun invoke() {
        when (actionKind) {
            0 -> viewModel.refreshWithDelete(20, *arrayOf("2"))
            1 -> viewModel.clearFlags()
            2 -> viewModel.loadMore(20, *arrayOf("3"))
            3 -> viewModel.refreshWithDelete(20, *arrayOf("2"))
            4 -> viewModel.clearFlags()
            else -> viewModel.loadMore(20, *arrayOf("3"))
        }
    }
}
