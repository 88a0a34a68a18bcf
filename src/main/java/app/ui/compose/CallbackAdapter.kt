/*
 * Turns an integer variant into one fixed set of ConstraintLayout links for a single composable.
 * Because it implements Function1<ConstrainScope, Unit>, an instance is itself the constrain
 * lambda and is invoked with the scope being placed. Every link anchors either to the captured
 * reference or to the scope's parent, and both fields are read-only, so one instance always yields
 * the same constraints.
 */
package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Builds the constraints of one constrainAs block, picked by variant, relative to the given reference.
class CallbackAdapter(val reference: ConstrainedLayoutReference, val variant: Int) :
    Function1<ConstrainScope, Unit> {
    /**
     * Each branch only adds links and at most sets width, leaving height and any unlinked side at
     * the scope's defaults.
     */
    override fun invoke(scope: ConstrainScope) {
        // Several variants repeat another exactly: 1 and 17, 5 and 19, 6 and 20, 11 and 27 (in a
        // different order), 13 and 22, 16 and 26, 18 and 28, so editing one of a pair leaves its
        // twin unchanged.
        when (variant) {
            0 -> {
                // Only variant 0 anchors its top to the parent; the reference sets just the
                // horizontal position, 8dp past its end.
                scope.top.linkTo(scope.parent.top, 8.dp)
                scope.start.linkTo(reference.end, 8.dp)
            }
            1 -> {
                scope.top.linkTo(reference.top)
                // Top and bottom both link to the reference, so the item is centred vertically on
                // it; the 1dp bottom margin shrinks that span, lifting the centre by 0.5dp.
                scope.bottom.linkTo(reference.bottom, 1.dp)
                scope.start.linkTo(reference.end, 4.dp)
            }
            2 -> {
                // Linking top below the reference and bottom to the parent's bottom centres the
                // item in the gap below the reference; variants 3 and 4 share this vertical pair.
                scope.start.linkTo(scope.parent.start)
                scope.top.linkTo(reference.bottom)
                scope.bottom.linkTo(scope.parent.bottom)
            }
            3 -> {
                scope.start.linkTo(scope.parent.start)
                scope.end.linkTo(scope.parent.end)
                scope.top.linkTo(reference.bottom)
                scope.bottom.linkTo(scope.parent.bottom)
                // This same Dimension.fillToConstraints call ends variants 3, 7, 9, 12, 14, 15, 21 and 23.
                scope.width = Dimension.fillToConstraints
            }
            4 -> {
                scope.end.linkTo(scope.parent.end)
                scope.top.linkTo(reference.bottom)
                scope.bottom.linkTo(scope.parent.bottom)
            }
            5 -> {
                // Both anchors point at the reference itself, so the item overlays its
                // bottom-start corner, inset 12dp and 4dp.
                scope.start.linkTo(reference.start, 12.dp)
                scope.bottom.linkTo(reference.bottom, 4.dp)
            }
            6 -> {
                scope.start.linkTo(scope.parent.start)
                scope.top.linkTo(reference.bottom, 4.dp)
            }
            7 -> {
                // Variant 21 repeats this block exactly, including the closing Dimension.fillToConstraints call.
                scope.start.linkTo(scope.parent.start)
                scope.top.linkTo(reference.bottom)
                scope.end.linkTo(scope.parent.end)
                scope.width = Dimension.fillToConstraints
            }
            8 -> {
                scope.top.linkTo(reference.bottom)
            }
            9 -> {
                scope.top.linkTo(reference.bottom)
                scope.start.linkTo(scope.parent.start)
                scope.end.linkTo(scope.parent.end)
                scope.width = Dimension.fillToConstraints
            }
            10 -> {
                scope.top.linkTo(reference.bottom, 18.dp)
                scope.start.linkTo(scope.parent.start)
            }
            11 -> {
                scope.top.linkTo(reference.top)
                scope.start.linkTo(reference.end)
                scope.bottom.linkTo(reference.bottom)
            }
            12 -> {
                scope.top.linkTo(reference.top)
                scope.bottom.linkTo(reference.bottom)
                scope.start.linkTo(reference.end, 12.dp)
                // Example: if the reference ends 100dp from the parent start in a 400dp parent,
                // the filled width is 400 - 15 - (100 + 12) = 273dp.
                scope.end.linkTo(scope.parent.end, 15.dp)
                scope.width = Dimension.fillToConstraints
            }
            13 -> {
                scope.start.linkTo(reference.end, 2.dp)
                scope.bottom.linkTo(reference.bottom)
            }
            14 -> {
                scope.top.linkTo(reference.bottom, 4.dp)
                scope.start.linkTo(reference.end, 8.dp)
                scope.end.linkTo(scope.parent.end, 15.dp)
                scope.width = Dimension.fillToConstraints
            }
            15 -> {
                scope.top.linkTo(reference.bottom)
                scope.start.linkTo(reference.start)
                scope.end.linkTo(scope.parent.end, 15.dp)
                scope.width = Dimension.fillToConstraints
            }
            16 -> {
                scope.start.linkTo(reference.end, 8.dp)
                scope.top.linkTo(reference.top)
            }
            17 -> {
                scope.top.linkTo(reference.top)
                scope.bottom.linkTo(reference.bottom)
                scope.start.linkTo(reference.end, 4.dp)
            }
            18 -> {
                scope.end.linkTo(scope.parent.end, 15.dp)
                scope.top.linkTo(reference.top, 3.dp)
            }
            19 -> {
                scope.start.linkTo(reference.start, 12.dp)
                scope.bottom.linkTo(reference.bottom, 4.dp)
            }
            20 -> {
                scope.start.linkTo(scope.parent.start)
                scope.top.linkTo(reference.bottom, 4.dp)
            }
            21 -> {
                scope.start.linkTo(scope.parent.start)
                scope.top.linkTo(reference.bottom)
                scope.end.linkTo(scope.parent.end)
                scope.width = Dimension.fillToConstraints
            }
            22 -> {
                scope.start.linkTo(reference.end, 2.dp)
                scope.bottom.linkTo(reference.bottom)
            }
            23 -> {
                // Same as variant 14 except for a 5dp top gap instead of 4dp.
                scope.top.linkTo(reference.bottom, 5.dp)
                scope.start.linkTo(reference.end, 8.dp)
                scope.end.linkTo(scope.parent.end, 15.dp)
                scope.width = Dimension.fillToConstraints
            }
            24 -> {
                scope.bottom.linkTo(reference.bottom, 12.dp)
                scope.start.linkTo(reference.start)
                // Start and end both link to the reference, centring the item horizontally over
                // it; the 3.5dp end margin shifts that centre 1.75dp toward start.
                scope.end.linkTo(reference.end, 3.5f.dp)
            }
            25 -> {
                scope.top.linkTo(reference.top)
                scope.bottom.linkTo(reference.bottom)
                scope.end.linkTo(scope.parent.end, 15.dp)
            }
            26 -> {
                scope.start.linkTo(reference.end, 8.dp)
                scope.top.linkTo(reference.top)
            }
            27 -> {
                scope.top.linkTo(reference.top)
                scope.bottom.linkTo(reference.bottom)
                scope.start.linkTo(reference.end)
            }
            28 -> {
                scope.end.linkTo(scope.parent.end, 15.dp)
                scope.top.linkTo(reference.top, 3.dp)
            }
            else -> {
                // Any variant outside 0 to 28, negatives included, lands here, so the item is
                // still placed 12dp past the reference's end and top-aligned with it.
                scope.start.linkTo(reference.end, 12.dp)
                scope.top.linkTo(reference.top)
            }
        }
    }
}
