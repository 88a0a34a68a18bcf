package app.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

class ToggleConstraints(
    private val anchorA: M.e_2,
    private val anchorB: M.e_2,
    private val anchorC: M.e_2,
    private val expanded: MutableState<Boolean>,
    private val variant: Int,
) : Function1<Any, Unit> {

    /**
     * expanded is read each time the block runs. Variant 0 uses A or B at 15.dp; others use B or C
     * at 23.dp.
     */
    override fun invoke(p1: Any) {
        when (variant) {
            0 -> (p1 as M.d_2).run {
                if (expanded.value) E.b_2.e(e, anchorA.g, 15.dp, 4) else E.b_2.e(e, anchorB.g, 15.dp, 4)
                E.b_2.f(d, anchorC.f, 8.dp, 4)
            }
            else -> (p1 as M.d_2).run {
                E.b_2.f(d, anchorA.f, 8.dp, 4)
                if (expanded.value) E.b_2.e(e, anchorB.g, 23.dp, 4) else E.b_2.e(e, anchorC.g, 23.dp, 4)
            }
        }
    }
}
