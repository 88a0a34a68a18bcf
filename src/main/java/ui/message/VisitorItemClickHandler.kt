/*
 * Turns a visitor-list action code into a view-model call. Code 0 refreshes with a delete for
 * userId, and any other code loads the next page for userId.
 */
package ui.message

import com.zennovo.velnolix.viewmodel.message.VisitorViewModel

class VisitorItemClickHandler(
    private val viewModel: VisitorViewModel,
    private val userId: String,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> {
                viewModel.refreshWithDelete(15, "2", userId)
            }

            else -> {
                viewModel.loadMore(15, "3", userId)
            }
        }
    }
}
