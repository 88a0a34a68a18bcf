/*
 * Maps a kind to one MessageViewModel call. Kind 0 calls refreshWithDelete with 20 and "2", kind 1
 * clears flags, and any other kind calls loadMore with 20 and "3".
 */
package app.ui.home

import com.zennovo.velnolix.viewmodel.main.message.MessageViewModel

class MessageViewModelAction(
    val viewModel: MessageViewModel,
    val actionKind: Int
) : Function0<kotlin.Unit> {
    override fun invoke() {
        when (actionKind) {
            0 -> viewModel.refreshWithDelete(20, "2")
            1 -> viewModel.clearFlags()
            else -> viewModel.loadMore(20, "3")
        }
    }
}
