/*
 * Places an element below one of two anchors, chosen by an expanded flag that is read on every
 * call, and beside a third anchor.
 */
package app.ui.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

class ToggleConstraints(
    private val anchorA: ConstrainedLayoutReference,
    private val anchorB: ConstrainedLayoutReference,
    private val anchorC: ConstrainedLayoutReference,
    private val expanded: MutableState<Boolean>,
    private val variant: Int,
) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        // In variant 0, the flag chooses anchorA or anchorB for a 15 dp top, and the start follows
        // anchorC. In the other variant the start follows anchorA, and the flag chooses anchorB or
        // anchorC, 23 dp below.
        when (variant) {
            0 -> (p1 as ConstrainScope).run {
                if (expanded.value) top.linkTo(anchorA.bottom, 15.dp) else top.linkTo(anchorB.bottom, 15.dp)
                start.linkTo(anchorC.end, 8.dp)
            }
            else -> (p1 as ConstrainScope).run {
                start.linkTo(anchorA.end, 8.dp)
                if (expanded.value) top.linkTo(anchorB.bottom, 23.dp) else top.linkTo(anchorC.bottom, 23.dp)
            }
        }
    }
}
