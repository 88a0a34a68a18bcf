/*
 * Holds the text, the numeric styling values, the item value and the click callback for one label,
 * so that invoking the object draws a UserBasicInfoItem with them unchanged.
 */
package app.ui.compose

import androidx.compose.runtime.Composable

class LabelText(
    private val userInfo: String,
    private val fontWeight: Int,
    private val lineHeight: Long,
    private val maxLines: Int,
    private val item: Long,
    private val onItemClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        UserBasicInfoItem(
            userInfo,
            fontWeight,
            lineHeight,
            maxLines,
            item,
            onItemClick,
        )
    }
}
