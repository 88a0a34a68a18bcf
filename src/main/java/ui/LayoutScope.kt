package ui

import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * A ConstraintLayout body's scope as the compiled header rows use it: [clear] starts the body,
 * [newRef] makes a reference, [constrain] places a child, and [revision] changes only when the
 * body's helpers (guidelines, barriers, chains) change; these rows make none.
 */
class LayoutScope(val scope: ConstraintLayoutScope) {
    val revision: Int = 0

    init {
        current = this
    }

    fun clear() = scope.reset()

    fun refGroup(): RefGroup = RefGroup(this)

    fun newRef(): ConstrainedLayoutReference = scope.createRef()

    /** The references made in one body, and the scope that owns them. */
    class RefGroup(val owner: Any)

    companion object {
        private var current: LayoutScope? = null

        /** [modifier] constrained as [ref] by [block], in the body being composed. */
        fun constrain(modifier: Modifier, ref: ConstrainedLayoutReference, block: ConstrainScope.() -> Unit): Modifier =
            with(current!!.scope) { modifier.constrainAs(ref, block) }
    }
}
