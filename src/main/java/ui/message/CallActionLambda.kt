package ui.message

import com.zennovo.velnolix.viewmodel.message.CallViewModel

// fn selects which view model action this instance runs.
class CallActionLambda(
    val viewModel: CallViewModel,
    val fn: Int
): () -> Unit{
    override fun invoke() {
        // Any fn other than 0 or 1 runs queryOtherRecords.
        when(fn){
            0->viewModel.queryRecords(15, arrayOf("2"))
            1-> viewModel.refresh()
            else->viewModel.queryOtherRecords(15, arrayOf("3"))
        }
    }
}
