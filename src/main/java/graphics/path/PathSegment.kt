package graphics.path

import android.graphics.PointF
import androidx.graphics.path.PathSegment.Type as PathVerb

/**
 * Represents a single segment of a Path. This can be a move, line, quad, conic, or cubic verb.
 * - A [type] of [PathVerb.Move] has 1 point.
 * - A [type] of [PathVerb.Line] has 2 points.
 * - A [type] of [PathVerb.Quadratic] has 3 points.
 * - A [type] of [PathVerb.Conic] has 3 points, and an additional weight value.
 * - A [type] of [PathVerb.Cubic] has 4 points.
 */
public class PathSegment(
  public val type: PathVerb,
  public val points: Array<PointF>,
  public val weight: Float
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as PathSegment

    if (type != other.type) return false
    // Arrays are compared by content, so two segments with equal points are equal even when the
    // arrays are different objects.
    if (!points.contentEquals(other.points)) return false
    return weight == other.weight
  }

  override fun hashCode(): Int {
    var result = type.hashCode()
    // The hash mixes the same three fields that equals compares, with points hashed by content so
    // it matches contentEquals.
    result = 31 * result + points.contentHashCode()
    result = 31 * result + weight.hashCode()
    return result
  }

  override fun toString(): String {
    return "PathSegment(type=$type, points=${points.contentToString()}, weight=$weight)"
  }
}
