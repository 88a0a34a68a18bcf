/*
 * Walks an android.graphics.Path segment by segment, using the API 34 implementation or the older
 * one depending on SDK_INT at construction. On each next() the implementation writes the next
 * verb's coordinates into its own 8-float buffer, and those values are copied into PointF objects
 * of a PathSegment. Done and Close return fixed constants instead of a segment. hasNext() asks the
 * same implementation whether segments remain.
 */
package graphics.path

import android.graphics.Path
import android.graphics.PointF
import android.os.Build
import androidx.graphics.path.PathIteratorPreApi34Impl

/**
 * An iterator for traversing Path verbs and points.
 *
 * @param path Path to compute segments for
 * @param conicEvaluation how conics are evaluated, passed on to the platform implementation
 * @param conicTolerance tolerance passed on to the platform implementation
 */
public class PathIterator(
  path: Path,
  conicEvaluation: Int,
  conicTolerance: Float
) : Iterator<Any> {

  init {
    // Init blocks and property initializers run in declaration order, so this check runs before
    // impl is built.
    conicEvaluation.checkConicEvaluationValue("conicEvaluation")
  }

  private val impl =
    if (Build.VERSION.SDK_INT >= 34)
      PathIteratorApi34Impl(path, conicEvaluation, conicTolerance) as PathIteratorBase
    else
      PathIteratorPreApi34Impl(path, conicEvaluation, conicTolerance) as PathIteratorBase

  override fun hasNext(): Boolean {
    return impl.hasMoreSegments()
  }

  /**
   * The points buffer is reused on every call, so the values are copied into new PointF objects
   * and a returned segment does not change on later calls.
   */
  override fun next(): Any {
    val points = impl.points
    val verb = impl.nextVerb(points, 0)
    if (verb == PathVerb.Done) {
      return PathSegmentConstants.DONE
    }

    if (verb == PathVerb.Close) {
      return PathSegmentConstants.CLOSE
    }

    // A conic's weight follows its three points at index 6; for every other verb the weight is 0.
    val conicWeight = if (verb == PathVerb.Conic) points[6] else 0.0f
    val pointsForVerb =
      when (verb) {
        PathVerb.Move -> {
          arrayOf(PointF(points[0], points[1]))
        }
        PathVerb.Line -> {
          arrayOf(PointF(points[0], points[1]), PointF(points[2], points[3]))
        }
        PathVerb.Quadratic, PathVerb.Conic -> {
          arrayOf(
            PointF(points[0], points[1]),
            PointF(points[2], points[3]),
            PointF(points[4], points[5])
          )
        }
        // A cubic uses all 8 floats of the buffer.
        PathVerb.Cubic -> {
          arrayOf(
            PointF(points[0], points[1]),
            PointF(points[2], points[3]),
            PointF(points[4], points[5]),
            PointF(points[6], points[7])
          )
        }
        else -> emptyArray()
      }

    return PathSegment(
      type = verb,
      points = pointsForVerb,
      weight = conicWeight,
    )
  }
}
