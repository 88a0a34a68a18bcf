package app.chat.ui

import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel
import kotlin.jvm.internal.Lambda

/**
 * Both kinds remove the item at the index passed to `invoke` when it is an Int, and otherwise
 * at the index captured at construction.
 */
class ImageSelectCallback(
    private val viewModel: DynamicPublishViewModel,
    private val index: Int,
    private val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(value: Any?) = when (kind) {
        0 -> invoke0(value)
        else -> invoke1(value)
    }

    private fun invoke0(value: Any?) {
        viewModel.removeItem((value as? Int) ?: index)
    }

    private fun invoke1(value: Any?) {
        viewModel.removeItem((value as? Int) ?: index)
    }
}
