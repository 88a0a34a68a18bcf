/*
 * Returns null for any input; a non-Number first argument throws ClassCastException.
 */
package ui.basic

internal object NullResultLambda : Function2<Any?, Any?, Any?> {
  override fun invoke(index: Any?, other: Any?): Any? {
    (index as Number).toInt()
    return null
  }
}
