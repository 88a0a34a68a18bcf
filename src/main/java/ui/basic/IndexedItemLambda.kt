/*
 * Turns an index into a call of itemContent with that index and the element stored there, and
 * returns whatever itemContent returns.
 */
package ui.basic

import kotlin.jvm.internal.Lambda

// Maps an index to itemContent(index, items[index]).
class IndexedItemLambda(
    private val items: List<Any?>,
    private val variant: Int,
    private val itemContent: (Int, Any?) -> Any?
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Every variant, including unknown ones, runs the same two steps, so variant never changes the
     * result.
     */
    override fun invoke(p1: Any?): Any? {
        return when (this.variant) {
            5 -> {
                // The index must be a Number within the bounds of items. For example, p1 = 2 with
                // three items calls itemContent(2, items[2]). p1 = 3 throws
                // IndexOutOfBoundsException, and a non-number throws ClassCastException.
                val index: Int = (p1 as Number).toInt()
                itemContent.invoke(index, items[index])
            }

            4 -> {
                val index: Int = (p1 as Number).toInt()
                itemContent.invoke(index, items[index])
            }

            3 -> {
                val index: Int = (p1 as Number).toInt()
                itemContent.invoke(index, items[index])
            }

            2 -> {
                val index: Int = (p1 as Number).toInt()
                itemContent.invoke(index, items[index])
            }

            1 -> {
                val index: Int = (p1 as Number).toInt()
                itemContent.invoke(index, items[index])
            }

            0 -> {
                val index: Int = (p1 as Number).toInt()
                itemContent.invoke(index, items[index])
            }

            else -> {
                val index: Int = (p1 as Number).toInt()
                itemContent.invoke(index, items[index])
            }

        }
    }
}
