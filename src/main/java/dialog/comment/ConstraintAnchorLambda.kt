package dialog.comment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

/**
 * Constrain block that links one horizontal anchor and one vertical anchor
 * to the parent with a 12dp margin; the variant picks the horizontal anchor.
 */
class ConstraintAnchorLambda private constructor(
    private val anchor: Int
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Any anchor other than 0 takes this second branch, but only 0 and 1 are ever built.
        when (anchor) {
            0 -> {
                val parent = scope.parent
                // Both branches use the same 12.dp margin and trailing 4. Only the first call's
                // anchors differ.
                scope.start.linkTo(parent.start, 12.dp)
                scope.top.linkTo(parent.top, 12.dp)
            }
            else -> {
                val parent = scope.parent
                scope.end.linkTo(parent.end, 12.dp)
                scope.top.linkTo(parent.top, 12.dp)
            }
        }
    }

    companion object {
        /**
         * The constructor is private, so these two instances are the only variants.
         */
        @JvmField
        val TOP_ANCHOR = ConstraintAnchorLambda(0)

        @JvmField
        val BOTTOM_ANCHOR = ConstraintAnchorLambda(1)
    }
}
