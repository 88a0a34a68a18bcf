/*
 * Maps an integer kind to one of three NotificationViewModel calls, run when this no-argument
 * function object is invoked; any kind other than 0 or 1 calls loadMore.
 */
package ui.message

import com.zennovo.velnolix.viewmodel.message.NotificationViewModel

private class NotificationViewModelAction(
    private val viewModel: NotificationViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.refreshWithDelete(45, *arrayOf("2"))
            1 -> viewModel.clearFlags()
            else -> viewModel.loadMore(15, *arrayOf("3"))
        }
    }
}
