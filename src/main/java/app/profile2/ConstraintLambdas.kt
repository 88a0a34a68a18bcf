package app.profile2

import E.b_2
import M.d_2
import androidx.compose.ui.unit.dp

object ConstraintLambdas {

    /**
     * The fill, center and end lambdas ignore their argument and add no constraints.
     */
    val fillConstraint: (d_2) -> Unit = { }

    val centerConstraint: (Int) -> Unit = { }

    /** Links d to c.d with a 15dp margin and e to c.e with a 12dp margin. */
    val topStartConstraint: (d_2) -> Unit = {
        b_2.f(it.d, it.c.d, 15.dp, 4)
        b_2.e(it.e, it.c.e, 12.dp, 4)
    }

    val endConstraint: (List<*>) -> Unit = { }
}
