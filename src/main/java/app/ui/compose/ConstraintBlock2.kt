/*
 * Applies one of several constraint sets to a composable's ConstrainScope, chosen by the integer
 * variant fixed at construction. Each branch links the scope's edges to the two captured
 * references. Most branches place the item after anchorSource's end and below anchorTarget's
 * bottom, and differ only in their margins. Any variant outside 0 to 11 falls back to an 8dp start
 * margin and a 2dp top margin.
 */
package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Anchor pairs for ConstraintBlock2 */
class ConstraintBlock2(
    private val anchorSource: ConstrainedLayoutReference,
    private val anchorTarget: ConstrainedLayoutReference,
    private val variant: Int,
) : Function1<ConstrainScope, Unit> {
    /**
     * Only changes the scope it is passed; the captured references are only read.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        when (variant) {
            0 -> {
                constrainScope.start.linkTo(anchorSource.end, 8.dp)
                // Unlike variants 3 and 4, this top link has no margin, so the item sits flush
                // under anchorTarget.
                constrainScope.top.linkTo(anchorTarget.bottom)
            }
            1 -> {
                constrainScope.top.linkTo(anchorSource.bottom)
                constrainScope.start.linkTo(anchorTarget.start)
                // Linking both start and end to the same reference's edges centres the item
                // horizontally on anchorTarget.
                constrainScope.end.linkTo(anchorTarget.end)
            }
            2 -> {
                constrainScope.top.linkTo(anchorSource.bottom, 15.dp)
                // Only this variant links to the parent instead of either captured anchor.
                constrainScope.start.linkTo(constrainScope.parent.start, 15.dp)
                constrainScope.end.linkTo(anchorTarget.start)
                // Stretches the width to span from the parent's start plus 15dp to anchorTarget's
                // start, instead of wrapping the content.
                constrainScope.width = Dimension.fillToConstraints
            }
            3 -> {
                constrainScope.start.linkTo(anchorSource.end, 8.dp)
                constrainScope.top.linkTo(anchorTarget.bottom, 2.dp)
            }
            4 -> {
                constrainScope.start.linkTo(anchorSource.end, 8.dp)
                constrainScope.top.linkTo(anchorTarget.bottom, 2.dp)
            }
            5 -> {
                constrainScope.start.linkTo(anchorSource.end, 8.dp)
                constrainScope.top.linkTo(anchorTarget.bottom, 8.dp)
            }
            6 -> {
                constrainScope.start.linkTo(anchorSource.end, 8.dp)
                constrainScope.top.linkTo(anchorTarget.bottom, 8.dp)
            }
            7 -> {
                // These variants also set a 4dp gone margin on the start link.
                constrainScope.start.linkTo(anchorSource.end, 4.dp, 4.dp)
                constrainScope.top.linkTo(anchorTarget.bottom, 8.dp)
            }
            8 -> {
                // Same links as variant 7; variants 9 and 11 repeat them as well.
                constrainScope.start.linkTo(anchorSource.end, 4.dp, 4.dp)
                constrainScope.top.linkTo(anchorTarget.bottom, 8.dp)
            }
            9 -> {
                constrainScope.start.linkTo(anchorSource.end, 4.dp, 4.dp)
                constrainScope.top.linkTo(anchorTarget.bottom, 8.dp)
            }
            10 -> {
                // This is the only branch with a 12dp start margin.
                constrainScope.start.linkTo(anchorSource.end, 12.dp)
                constrainScope.top.linkTo(anchorTarget.bottom, 8.dp)
            }
            11 -> {
                constrainScope.start.linkTo(anchorSource.end, 4.dp, 4.dp)
                constrainScope.top.linkTo(anchorTarget.bottom, 8.dp)
            }
            else -> {
                // These are exactly the same links as variants 3 and 4.
                constrainScope.start.linkTo(anchorSource.end, 8.dp)
                constrainScope.top.linkTo(anchorTarget.bottom, 2.dp)
            }
        }
    }
}
