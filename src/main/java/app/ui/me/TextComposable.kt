/*
 * Bundles the arguments of one of two composable calls into an object, so that the call can be
 * made later through invoke. Each public constructor fixes a kind that picks the target. The first
 * constructor stores a Modifier and an (Int) -> Unit callback for FriendTitleCategoryItem. The
 * second stores a TextStyle and a () -> Unit callback for TopCenterAppBarWithTitleFlag.
 */
package app.ui.me

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import ui.basic.TopCenterAppBarWithTitleFlag
import androidx.compose.runtime.Composer

/**
 * target holds a Modifier or a TextStyle depending on kind, and callback is kept untyped. Both are
 * cast back in invoke, so a mismatched value fails there and not at construction.
 */
class TextComposable private constructor(private val kind: Int, private val text: String, private val flag: Boolean, private val flags: Int, private val changedBits: Int, private val target: Any?, private val callback: Any?) {
    constructor(modifier: Modifier, flag: Boolean, flags: Int, text: String, callback: Any?, changedBits: Int) : this(
        0,
        text,
        flag,
        flags,
        changedBits,
        modifier,
        callback

    )

    constructor(text: String, flag: Boolean, style: TextStyle, callback: Any?, flags: Int, changedBits: Int) : this(1,
        text,
        flag,
        flags,
        changedBits,
        style,
        callback

    )

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // flags is the item's index.
                @Suppress("UNCHECKED_CAST")
                FriendTitleCategoryItem(target as Modifier, flag, flags, text, callback as (Int) -> Unit)
            }
            else -> {
                // Kind 1, set only by the TextStyle constructor, reaches this branch.
                @Suppress("UNCHECKED_CAST")
                TopCenterAppBarWithTitleFlag(text, flag, target as TextStyle, callback as () -> Unit)
            }
        }
    }
}
