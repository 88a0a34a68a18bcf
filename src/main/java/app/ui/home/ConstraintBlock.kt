package app.ui.home

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp

/**
 * The expected argument type depends on variant: GraphicsLayerScope for 5 and 6, M.d_2 for every
 * other value, including 7 and unknown ones. A mismatched argument throws ClassCastException.
 */
class ConstraintBlock(private val variant: Int) : Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    when (variant) {
      0 -> (p1 as M.d_2).run { E.b_2.f(d, c.d, 15.dp, 4); E.b_2.e(e, c.e, 12.dp, 4) }
      1 -> (p1 as M.d_2).run { E.b_2.f(d, c.d, 0.dp, 6); E.b_2.e(e, c.e, 4.dp, 4) }
      2 -> (p1 as M.d_2).run { E.b_2.e(e, c.e, 0.dp, 6); E.b_2.f(f, c.f, 0.dp, 6) }
      3 -> (p1 as M.d_2).run {
        E.b_2.e(e, c.e, 0.dp, 6)
        E.b_2.e(g, c.g, 0.dp, 6)
        E.b_2.f(f, c.f, 19.dp, 4)
      }
      4 -> (p1 as M.d_2).run {
        E.b_2.f(d, c.d, 12.dp, 4)
        E.b_2.e(e, c.e, 0.12f.dp, 4)
      }
      // Variants 5 and 6 behave identically.
      5, 6 -> (p1 as GraphicsLayerScope).apply { clip = true }
      else -> (p1 as M.d_2).run { E.b_2.f(d, c.d, 15.dp, 4); E.b_2.e(e, c.e, 8.dp, 4) }
    }
  }

  /**
   * These are shared instances. The class holds only the variant, so reusing one across calls is
   * fine.
   */
  companion object {
    val VARIANT_0 = ConstraintBlock(0)
    val VARIANT_1 = ConstraintBlock(1)
    val VARIANT_2 = ConstraintBlock(2)
    val VARIANT_3 = ConstraintBlock(3)
    val VARIANT_4 = ConstraintBlock(4)
    val VARIANT_5 = ConstraintBlock(5)
    val VARIANT_6 = ConstraintBlock(6)
    val VARIANT_7 = ConstraintBlock(7)
  }
}
