package ui.message

import com.zennovo.velnolix.viewmodel.message.CallViewModel

// fn selects which view model action this instance runs.
class CallActionLambda(
    val viewModel: CallViewModel,
    val fn: Int
): () -> Unit{
    override fun invoke() {
        // Any fn other than 0 or 1 loads the next page.
        when(fn){
            0->viewModel.refresh(15, *arrayOf("2"))
            1-> viewModel.restart(15, "1")
            else->viewModel.loadMore(15, *arrayOf("3"))
        }
    }
}
