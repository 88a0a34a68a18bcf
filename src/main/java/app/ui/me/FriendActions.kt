/*
 * Runs one of three FriendViewModel calls chosen by caseIndex: 0 refreshWithDelete, 1 clearFlags,
 * and any other index loadMore.
 */
package app.ui.me

import com.zennovo.velnolix.viewmodel.main.mine.FriendViewModel

class FriendActions(
    val viewModel: FriendViewModel,
    val caseIndex: Int,
) : Function0<Unit> {

    override operator fun invoke() {
        when (caseIndex) {
            0 -> viewModel.refreshWithDelete(20, *arrayOf("2"))
            1 -> viewModel.clearFlags()
            else -> viewModel.loadMore(20, *arrayOf("3"))
        }
    }
}
