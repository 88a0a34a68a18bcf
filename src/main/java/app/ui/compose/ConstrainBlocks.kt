package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraint blocks that capture no reference: the first element of a row, pinned to the parent.
 */
object ConstrainBlocks {
    /** The rate row's icon: at the parent's start, centred vertically. */
    val iconConstraints: ConstrainScope.() -> Unit = {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }

    /** The user row's avatar: the parent's top-start corner, no margins. */
    val avatarConstraints: ConstrainScope.() -> Unit = {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
    }
}
