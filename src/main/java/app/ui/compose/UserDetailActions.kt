/*
 * Zero-argument callbacks for the user detail view model, chosen by kind. Both list calls pass 20
 * and an empty id array.
 */
package app.ui.compose

import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel

/**
 * kind: 0 → refreshWithDelete；1 → viewModel.clearFlags()；else → loadMore。
 */
internal class UserDetailActions(private val viewModel: UserDetailViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Every kind other than 0 or 1 loads more.
        when (kind) {
            0 -> {
                val noDeleteIds = arrayOf<String>()
                viewModel.refreshWithDelete(20, *noDeleteIds)
            }
            1 -> viewModel.clearFlags()
            else -> {
                val noDeleteIds = arrayOf<String>()
                viewModel.loadMore(20, *noDeleteIds)
            }
        }
    }
}
