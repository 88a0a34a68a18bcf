package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places an element by two references: [kind] 0 after [second] and centred on [first]'s line; any
 * other kind under [second], its start aligned with [second]'s and its bottom with [first]'s.
 */
class TwoRefConstraint(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
    private val kind: Int,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        when (kind) {
            0 -> {
                scope.start.linkTo(second.end, 2.dp)
                scope.top.linkTo(first.top)
                scope.bottom.linkTo(first.bottom)
            }
            else -> {
                scope.start.linkTo(second.start)
                scope.bottom.linkTo(first.bottom)
            }
        }
    }
}
