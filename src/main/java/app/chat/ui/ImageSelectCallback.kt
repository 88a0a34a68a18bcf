package app.chat.ui

import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel
import kotlin.jvm.internal.Lambda

/**
 * Both kinds remove the item at the index captured at construction. The argument passed to
 * `invoke` is ignored.
 */
class ImageSelectCallback(
    private val viewModel: DynamicPublishViewModel,
    private val index: Int,
    private val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(value: Any?) = when (kind) {
        0 -> invoke0()
        else -> invoke1()
    }

    private fun invoke0() {
        viewModel.removeItem(index)
    }

    private fun invoke1() {
        viewModel.removeItem(index)
    }
}
