package ui.basic

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class PullToRefreshLambda(
    @JvmField val modifier: Modifier,
    @JvmField val title: String,
    @JvmField val changedFlags: Int,

    @JvmField val kind: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The changed argument is ignored; flags come from changedFlags with the lowest bit set.
     */
    override fun invoke(composer: Composer, changed: Int) {
       
        // kind 0 picks emptyCenterLayout; any other value picks visitorEmptyLayout.
        if (kind == 0) {
            emptyCenterLayout(
                    modifier,
                    title,
                    composer,updateChangedFlags(changedFlags or 1) )
        } else {

            visitorEmptyLayout(
                    modifier,
                    title,
                    composer,updateChangedFlags(changedFlags or 1))
        }
    }

}
