/*
 * Packages fixed layout blocks as reusable function objects. The variant fixed at construction
 * picks the constraints applied to the ConstrainScope passed in, or, for 5 and 6, turns on
 * clipping in a graphics layer. The companion keeps one shared instance per variant, and each
 * instance holds only its immutable variant.
 */
package app.ui.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp

/**
 * The expected argument type depends on variant: GraphicsLayerScope for 5 and 6, ConstrainScope for every
 * other value, including 7 and unknown ones. A mismatched argument throws ClassCastException.
 */
class ConstraintBlock(private val variant: Int) : Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    when (variant) {
      0 -> (p1 as ConstrainScope).run { start.linkTo(parent.start, 15.dp); top.linkTo(parent.top, 12.dp) }
      1 -> (p1 as ConstrainScope).run { start.linkTo(parent.start); top.linkTo(parent.top, 4.dp) }
      2 -> (p1 as ConstrainScope).run { top.linkTo(parent.top); end.linkTo(parent.end) }
      // Linking both top and bottom to the parent centres the element vertically, and only the end
      // gets a margin.
      3 -> (p1 as ConstrainScope).run {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end, 19.dp)
      }
      4 -> (p1 as ConstrainScope).run {
        start.linkTo(parent.start, 12.dp)
        top.linkTo(parent.top, 0.12f.dp)
      }
      5, 6 -> (p1 as GraphicsLayerScope).apply { clip = true }
      else -> (p1 as ConstrainScope).run { start.linkTo(parent.start, 15.dp); top.linkTo(parent.top, 8.dp) }
    }
  }

  companion object {
    val VARIANT_0 = ConstraintBlock(0)
    val VARIANT_1 = ConstraintBlock(1)
    val VARIANT_2 = ConstraintBlock(2)
    val VARIANT_3 = ConstraintBlock(3)
    val VARIANT_4 = ConstraintBlock(4)
    val VARIANT_5 = ConstraintBlock(5)
    val VARIANT_6 = ConstraintBlock(6)
    /**
     * VARIANT_7 falls into the else branch, giving a 15 dp start and an 8 dp top, so it differs
     * from variant 0 only in the top margin (12 dp).
     */
    val VARIANT_7 = ConstraintBlock(7)
  }
}
