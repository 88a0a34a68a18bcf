/*
 * Applies a picker or preview result to the publish view model, chosen by kind. Kinds 0 and 2
 * remove the item at an index. Kind 1 replaces the selection using each item's available path, and
 * any other kind does the same using each compressed path.
 */
package app.chat.ui

import com.luck.picture.lib.entity.LocalMedia
import com.zennovo.velnolix.common.data.UploadFileData
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel

/**
 * Kinds 0 and 2 expect an `Int` index. Other kinds expect a list of `LocalMedia?`. Any other value
 * type throws `ClassCastException`.
 */
class UploadResultCallback(
    private val viewModel: DynamicPublishViewModel,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) = when (kind) {
        0 -> invoke0(value as Int)
        1 -> invoke1(value)
        2 -> invoke2(value as Int)
        else -> invoke3(value)
    }

    private fun invoke0(index: Int) {
        viewModel.removeItem(index)
    }

    private fun invoke1(value: Any?) {
        val selectList = value as MutableList<LocalMedia?>
        // The mapping is one-to-one, so entry i matches selectList[i]. A null item or path gives
        // an empty filePath; for example, a list of a picked item and a null gives two entries,
        // the second with an empty path.
        val urls = selectList.map { item ->
            UploadFileData(filePath = item?.availablePath ?: "")
        }
        viewModel.updateSelection(
            items = urls,
            existingResults = selectList,
        )
    }

    private fun invoke2(index: Int) {
        viewModel.removeItem(index)
    }

    private fun invoke3(value: Any?) {
        val selectList = value as MutableList<LocalMedia?>
        val urls = selectList.map { item ->
            UploadFileData(filePath = item?.compressPath ?: "")
        }
        viewModel.updateSelection(
            items = urls,
            existingResults = selectList,
        )
    }
}
