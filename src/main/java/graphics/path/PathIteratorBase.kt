package graphics.path

import android.graphics.Path

/**
 * Base implementation of [PathIterator]. Loads the native path library.
 *
 * @param path [Path] to iterate verbs and points for
 * @param conicEvaluation how conics are evaluated by the implementation
 * @param conicTolerance tolerance used by the implementation
 */
abstract class PathIteratorBase(
  val path: Path,
  conicEvaluation: Int,
  conicTolerance: Float
) {

  val conicEvaluation: Int

  init {
    conicEvaluation.checkConicEvaluationValue("conicEvaluation")
    this.conicEvaluation = conicEvaluation
  }

  val conicTolerance: Float = conicTolerance

  /**
   * Eight floats hold up to four x,y pairs, which is what a cubic needs; a conic's weight also
   * fits, in slot 6.
   */
  val points: FloatArray = FloatArray(8)

  abstract fun segmentCount(includeConvertedConics: Boolean): Int

  abstract fun hasMoreSegments(): Boolean

  abstract fun nextVerb(points: FloatArray, offset: Int): PathVerb

  companion object {
    /**
     * The native library loads once, when the companion object is initialized.
     */
    init {
      System.loadLibrary("androidx.graphics.path")
    }
  }
}
