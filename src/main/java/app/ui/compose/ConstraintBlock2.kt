package app.ui.compose

import E.b_2
import M.d_2
import M.e_2
import M.r_2
import androidx.compose.ui.unit.dp

/** Anchor pairs for ConstraintBlock2 */
class ConstraintBlock2(
    private val anchorSource: e_2,
    private val anchorTarget: e_2,
    private val variant: Int,
) : Function1<d_2, Unit> {
    // The trailing int of each link call selects which arguments keep their default values.
    override fun invoke(constrainScope: d_2) {
        // Variants 3 and 4 and any value outside 0..11 build the same links, as do 5 and 6, and 7,
        // 8, 9 and 11, so editing one variant does not change its twins.
        when (variant) {
            0 -> {
                // Dp.value is the raw dp number, so 8.dp.value passes 8f, not a pixel count.
                b_2.f(constrainScope.d, anchorSource.f, 8.dp.value, 4)
                b_2.e(constrainScope.e, anchorTarget.g, 0f, 6)
            }
            1 -> {
                b_2.e(constrainScope.e, anchorSource.g, 0f, 6)
                b_2.f(constrainScope.d, anchorTarget.d, 0f, 6)
                b_2.f(constrainScope.f, anchorTarget.f, 0f, 6)
            }
            2 -> {
                b_2.e(constrainScope.e, anchorSource.g, 15.dp.value, 4)
                // Only this variant links to constrainScope.c instead of either captured anchor.
                b_2.f(constrainScope.d, constrainScope.c.d, 15.dp.value, 4)
                b_2.f(constrainScope.f, anchorTarget.d, 0f, 6)
                constrainScope.a(r_2("spread"))
            }
            3 -> {
                b_2.f(constrainScope.d, anchorSource.f, 8.dp.value, 4)
                b_2.e(constrainScope.e, anchorTarget.g, 2.dp.value, 4)
            }
            4 -> {
                b_2.f(constrainScope.d, anchorSource.f, 8.dp.value, 4)
                b_2.e(constrainScope.e, anchorTarget.g, 2.dp.value, 4)
            }
            5 -> {
                b_2.f(constrainScope.d, anchorSource.f, 8.dp.value, 4)
                b_2.e(constrainScope.e, anchorTarget.g, 8.dp.value, 4)
            }
            6 -> {
                b_2.f(constrainScope.d, anchorSource.f, 8.dp.value, 4)
                b_2.e(constrainScope.e, anchorTarget.g, 8.dp.value, 4)
            }
            7 -> {
                // These variants take the member call with two margins, both 4f, instead of b_2.f.
                constrainScope.d.b(anchorSource.f, 4.dp.value, 4.dp.value)
                b_2.e(constrainScope.e, anchorTarget.g, 8.dp.value, 4)
            }
            8 -> {
                constrainScope.d.b(anchorSource.f, 4.dp.value, 4.dp.value)
                b_2.e(constrainScope.e, anchorTarget.g, 8.dp.value, 4)
            }
            9 -> {
                constrainScope.d.b(anchorSource.f, 4.dp.value, 4.dp.value)
                b_2.e(constrainScope.e, anchorTarget.g, 8.dp.value, 4)
            }
            10 -> {
                b_2.f(constrainScope.d, anchorSource.f, 12.dp.value, 4)
                b_2.e(constrainScope.e, anchorTarget.g, 8.dp.value, 4)
            }
            11 -> {
                constrainScope.d.b(anchorSource.f, 4.dp.value, 4.dp.value)
                b_2.e(constrainScope.e, anchorTarget.g, 8.dp.value, 4)
            }
            else -> {
                b_2.f(constrainScope.d, anchorSource.f, 8.dp.value, 4)
                b_2.e(constrainScope.e, anchorTarget.g, 2.dp.value, 4)
            }
        }
    }
}
