/*
 * Turns one of three DynamicMessageViewModel calls into a no-argument callback, picked by kind.
 */
package app.profile2

import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicMessageViewModel

class DynamicMessageActionLambda(private val viewModel: DynamicMessageViewModel, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        // Any kind other than 0 or 1, negatives included, runs loadMore.
        when(kind){
            0 -> {
                viewModel.refreshWithDelete(20, "2")
            }
            1 -> viewModel.clearFlags()
            else -> {
                viewModel.loadMore(20, "3")
            }
        }
    }
}
