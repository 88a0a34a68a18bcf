package app.ui.me

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.basic.TopCenterAppBarWithTitleFlag

/**
 * target holds a Modifier for kind 0 or a TextStyle for kind 1. The public constructor used
 * selects the kind, and invoke casts target back to match.
 */
class TextComposable private constructor(private val kind: Int, private val text: String, private val flag: Boolean, private val flags: Int, private val changedBits: Int, private val target: Any?, private val callback: Any?) : (Composer, Int) -> Any? {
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

    override fun invoke(composer: Composer, changed: Int): Any? {
        when (kind) {
            0 -> {
                // Setting bit 0 forces the callee to recompose. The changed argument given to
                // invoke is not forwarded.
                val changedFlags = updateChangedFlags(changedBits or 0x1)
                titleCategoryItem(target as Modifier, flag, flags, text, callback as Function1<Any?, Unit>, composer, changedFlags)
            }
            else -> {
                val changedFlags = updateChangedFlags(flags or 0x1)
                // Here flags supplies the changed bits and changedBits becomes the extra last
                // argument, the reverse of kind 0.
                TopCenterAppBarWithTitleFlag(text, flag, target as TextStyle, callback as () -> Unit, composer, changedFlags, changedBits)
            }
        }
        return Unit
    }
}
