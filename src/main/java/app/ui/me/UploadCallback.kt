/*
 * Receives the outcome of a Tencent COS upload and stores its access URL in RealAuthViewModel.
 * Kinds 0 and 1 hand the URL to setCallbackUrl. Other kinds write it straight into the view
 * model's state flow as authAvatarUrl and clear the upload flag.
 */
package app.ui.me

import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult

class UploadCallback(private val viewModel: RealAuthViewModel, private val kind: Int) : (CosXmlRequest?, CosXmlResult?, String) -> Unit {
    override fun invoke(request: CosXmlRequest?, result: CosXmlResult?, accessUrl: String) {
        when (kind) {
            0 -> {
                viewModel.setCallbackUrl(accessUrl)
            }
            1 -> {
                viewModel.setCallbackUrl(accessUrl)
            }
            else -> {
                val stateFlow = viewModel.state
                // Retry until the state update is applied atomically
                while (true) {
                    val current = stateFlow.value
                    // The copy is built from the value just read, so when another writer wins the
                    // race, the loop retries with fresh state and that update is kept.
                    if (stateFlow.compareAndSet(current, current.copy(upload = false, authAvatarUrl = accessUrl))) {
                        break
                    }
                }
            }
        }
    }
}
