package app.profile2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

object ConstraintLambdas {

    /**
     * The fill, center and end lambdas ignore their argument and add no constraints.
     */
    val fillConstraint: (ConstrainScope) -> Unit = { }

    val centerConstraint: (Int) -> Unit = { }

    /** Links start to parent.start with a 15dp margin and top to parent.top with a 12dp margin. */
    val topStartConstraint: (ConstrainScope) -> Unit = {
        it.start.linkTo(it.parent.start, 15.dp)
        it.top.linkTo(it.parent.top, 12.dp)
    }

    val endConstraint: (List<*>) -> Unit = { }
}
