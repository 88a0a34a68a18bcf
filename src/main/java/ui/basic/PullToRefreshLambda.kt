/*
 * Function2 adapter that composes one of two empty-state layouts with the stored modifier and
 * title, using the composer it is invoked with.
 */
package ui.basic

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class PullToRefreshLambda(
    @JvmField val modifier: Modifier,
    @JvmField val title: String,
    @JvmField val changedFlags: Int,

    @JvmField val kind: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
       
        // kind 0 picks EmptyCenterLayout; any other value picks VisitorEmptyLayout.
        if (kind == 0) {
            val body: @Composable () -> Unit = { EmptyCenterLayout(modifier, title) }
            @Suppress("UNCHECKED_CAST")
            (body as (Composer, Int) -> Unit)(composer, changedFlags or 1)
        } else {

            val body: @Composable () -> Unit = { VisitorEmptyLayout(modifier, title) }
            @Suppress("UNCHECKED_CAST")
            (body as (Composer, Int) -> Unit)(composer, changedFlags or 1)
        }
    }

}
