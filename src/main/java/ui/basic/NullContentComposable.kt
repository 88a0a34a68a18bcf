/*
 * Returns null for every index and item, fitting (Int, Any?) -> Any? providers.
 */
package ui.basic

object NullContentComposable : Function2<Int, Any?, Any?> {
    override fun invoke(index: Int, item: Any?): Any? {
        return null
    }
}
