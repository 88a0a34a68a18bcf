/*
 * Stores the arguments of one of two composable calls and replays that call when invoked with a
 * Composer. Each public constructor fixes kind, so kind 0 pairs with BannerCarousel argument types
 * and kind 1 with SelectableItemList ones. That pairing is what lets invoke cast the stored values
 * back without checks.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.me.ClickActionLambda
import app.ui.widget.SelectableItemList
import kotlin.jvm.internal.Lambda

// Recomposition entry: re-runs the captured composable call with updated changed flags.
class DeferredComposeContent private constructor(
    private val kind: Int,
    private val id: Long,
    private val list: List<*>,
    private val content: Any?,
    private val block: Function1<*, *>,
    private val changedFlags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    constructor(
        id: Long,
        list: ArrayList<String>,
        content: ClickActionLambda,
        block: PickerSelectionEffect,
        changedFlags: Int
    ) : this(0, id, list, content, block, changedFlags)

    constructor(
        list: ArrayList<String?>,
        block: (String?) -> Unit,
        content: Modifier,
        id: Long,
        changedFlags: Int
    ) : this(1, id, list, content, block, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The changed argument of invoke is ignored; the stored flags get their lowest bit
                // set and go through updateChangedFlags before being passed on.
                val flags = updateChangedFlags(changedFlags or 1)
                BannerCarousel(
                    id,
                    list as ArrayList<String>,
                    content as ClickActionLambda,
                    block as PickerSelectionEffect,
                    composer,
                    flags
                )
            }
            else -> {
                val flags = updateChangedFlags(changedFlags or 1)
                // Any kind other than 0 lands here, and the public constructors only ever set kind
                // 1 for this path.
                SelectableItemList(
                    list as ArrayList<String?>,
                    block as (String?) -> Unit,
                    content as Modifier,
                    id,
                    composer,
                    flags
                )
            }
        }
    }
}
