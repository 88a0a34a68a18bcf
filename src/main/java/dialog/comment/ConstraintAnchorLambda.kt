package dialog.comment

import E.b_2
import M.d_2
import androidx.compose.ui.unit.dp

/**
 * Constrain block that links one horizontal anchor and one vertical anchor
 * to the parent with a 12dp margin; the variant picks the horizontal anchor.
 */
class ConstraintAnchorLambda private constructor(
    private val anchor: Int
) : (d_2) -> Unit {
    override fun invoke(scope: d_2) {
        // Any anchor other than 0 takes this second branch, but only 0 and 1 are ever built.
        when (anchor) {
            0 -> {
                val parent = scope.c
                // Both branches use the same 12.dp margin and trailing 4. Only the first call's
                // anchors differ.
                b_2.f(scope.d, parent.d, 12.dp, 4)
                b_2.e(scope.e, parent.e, 12.dp, 4)
            }
            else -> {
                val parent = scope.c
                b_2.f(scope.f, parent.f, 12.dp, 4)
                b_2.e(scope.e, parent.e, 12.dp, 4)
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
