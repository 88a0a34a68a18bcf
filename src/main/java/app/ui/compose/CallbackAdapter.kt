package app.ui.compose

import E.b_2
import M.d_2
import M.e_2
import M.r_2
import androidx.compose.ui.unit.dp

// Builds the constraints of one constrainAs block, picked by variant, relative to the given reference.
class CallbackAdapter(val reference: e_2, val variant: Int) :
    Function1<d_2, Unit> {
    /**
     * Across every branch the last argument is 6 when the offset is 0.dp and 4 when it is
     * non-zero, so a new branch that breaks this pairing would be the only one to do so.
     */
    override fun invoke(scope: d_2) {
        // Variants are matched exactly, so any value outside 0 to 28, including negative ones,
        // takes the else branch rather than failing.
        when (variant) {
            0 -> {
                b_2.e(scope.e, scope.c.e, 8.dp, 4)
                b_2.f(scope.d, reference.f, 8.dp, 4)
            }
            1 -> {
                b_2.e(scope.e, reference.e, 0.dp, 6)
                b_2.e(scope.g, reference.g, 1.dp, 4)
                b_2.f(scope.d, reference.f, 4.dp, 4)
            }
            2 -> {
                b_2.f(scope.d, scope.c.d, 0.dp, 6)
                b_2.e(scope.e, reference.g, 0.dp, 6)
                b_2.e(scope.g, scope.c.g, 0.dp, 6)
            }
            3 -> {
                b_2.f(scope.d, scope.c.d, 0.dp, 6)
                b_2.f(scope.f, scope.c.f, 0.dp, 6)
                b_2.e(scope.e, reference.g, 0.dp, 6)
                b_2.e(scope.g, scope.c.g, 0.dp, 6)
                // This same r_2("spread") call ends variants 3, 7, 9, 12, 14, 15, 21 and 23.
                scope.a(r_2("spread"))
            }
            4 -> {
                b_2.f(scope.f, scope.c.f, 0.dp, 6)
                b_2.e(scope.e, reference.g, 0.dp, 6)
                b_2.e(scope.g, scope.c.g, 0.dp, 6)
            }
            5 -> {
                // Variant 19 repeats these two calls exactly, so an edit here has to be copied
                // there to keep them identical.
                b_2.f(scope.d, reference.d, 12.dp, 4)
                b_2.e(scope.g, reference.g, 4.dp, 4)
            }
            6 -> {
                // Variant 20 repeats this block exactly.
                b_2.f(scope.d, scope.c.d, 0.dp, 6)
                b_2.e(scope.e, reference.g, 4.dp, 4)
            }
            7 -> {
                // Variant 21 repeats this block exactly, including the closing r_2("spread") call.
                b_2.f(scope.d, scope.c.d, 0.dp, 6)
                b_2.e(scope.e, reference.g, 0.dp, 6)
                b_2.f(scope.f, scope.c.f, 0.dp, 6)
                scope.a(r_2("spread"))
            }
            8 -> {
                // This is the only variant with a single call, and it sets nothing but scope.e.
                b_2.e(scope.e, reference.g, 0.dp, 6)
            }
            9 -> {
                b_2.e(scope.e, reference.g, 0.dp, 6)
                b_2.f(scope.d, scope.c.d, 0.dp, 6)
                b_2.f(scope.f, scope.c.f, 0.dp, 6)
                scope.a(r_2("spread"))
            }
            10 -> {
                b_2.e(scope.e, reference.g, 18.dp, 4)
                b_2.f(scope.d, scope.c.d, 0.dp, 6)
            }
            11 -> {
                // Variant 27 makes the same three calls with the last two in the other order.
                b_2.e(scope.e, reference.e, 0.dp, 6)
                b_2.f(scope.d, reference.f, 0.dp, 6)
                b_2.e(scope.g, reference.g, 0.dp, 6)
            }
            12 -> {
                b_2.e(scope.e, reference.e, 0.dp, 6)
                b_2.e(scope.g, reference.g, 0.dp, 6)
                b_2.f(scope.d, reference.f, 12.dp, 4)
                b_2.f(scope.f, scope.c.f, 15.dp, 4)
                scope.a(r_2("spread"))
            }
            13 -> {
                // Variant 22 repeats this block exactly.
                b_2.f(scope.d, reference.f, 2.dp, 4)
                b_2.e(scope.g, reference.g, 0.dp, 6)
            }
            14 -> {
                b_2.e(scope.e, reference.g, 4.dp, 4)
                b_2.f(scope.d, reference.f, 8.dp, 4)
                b_2.f(scope.f, scope.c.f, 15.dp, 4)
                scope.a(r_2("spread"))
            }
            15 -> {
                b_2.e(scope.e, reference.g, 0.dp, 6)
                b_2.f(scope.d, reference.d, 0.dp, 6)
                b_2.f(scope.f, scope.c.f, 15.dp, 4)
                scope.a(r_2("spread"))
            }
            16 -> {
                // Variant 26 repeats this block exactly.
                b_2.f(scope.d, reference.f, 8.dp, 4)
                b_2.e(scope.e, reference.e, 0.dp, 6)
            }
            17 -> {
                b_2.e(scope.e, reference.e, 0.dp, 6)
                b_2.e(scope.g, reference.g, 0.dp, 6)
                b_2.f(scope.d, reference.f, 4.dp, 4)
            }
            18 -> {
                // Variant 28 repeats this block exactly.
                b_2.f(scope.f, scope.c.f, 15.dp, 4)
                b_2.e(scope.e, reference.e, 3.dp, 4)
            }
            19 -> {
                b_2.f(scope.d, reference.d, 12.dp, 4)
                b_2.e(scope.g, reference.g, 4.dp, 4)
            }
            20 -> {
                b_2.f(scope.d, scope.c.d, 0.dp, 6)
                b_2.e(scope.e, reference.g, 4.dp, 4)
            }
            21 -> {
                b_2.f(scope.d, scope.c.d, 0.dp, 6)
                b_2.e(scope.e, reference.g, 0.dp, 6)
                b_2.f(scope.f, scope.c.f, 0.dp, 6)
                scope.a(r_2("spread"))
            }
            22 -> {
                b_2.f(scope.d, reference.f, 2.dp, 4)
                b_2.e(scope.g, reference.g, 0.dp, 6)
            }
            23 -> {
                b_2.e(scope.e, reference.g, 5.dp, 4)
                b_2.f(scope.d, reference.f, 8.dp, 4)
                b_2.f(scope.f, scope.c.f, 15.dp, 4)
                scope.a(r_2("spread"))
            }
            24 -> {
                b_2.e(scope.g, reference.g, 12.dp, 4)
                b_2.f(scope.d, reference.d, 0.dp, 6)
                // This is the only offset that is not a whole number: 3.5f becomes 3.5 dp.
                b_2.f(scope.f, reference.f, 3.5f.dp, 4)
            }
            25 -> {
                b_2.e(scope.e, reference.e, 0.dp, 6)
                b_2.e(scope.g, reference.g, 0.dp, 6)
                b_2.f(scope.f, scope.c.f, 15.dp, 4)
            }
            26 -> {
                b_2.f(scope.d, reference.f, 8.dp, 4)
                b_2.e(scope.e, reference.e, 0.dp, 6)
            }
            27 -> {
                b_2.e(scope.e, reference.e, 0.dp, 6)
                b_2.e(scope.g, reference.g, 0.dp, 6)
                b_2.f(scope.d, reference.f, 0.dp, 6)
            }
            28 -> {
                b_2.f(scope.f, scope.c.f, 15.dp, 4)
                b_2.e(scope.e, reference.e, 3.dp, 4)
            }
            else -> {
                b_2.f(scope.d, reference.f, 12.dp, 4)
                b_2.e(scope.e, reference.e, 0.dp, 6)
            }
        }
    }
}
