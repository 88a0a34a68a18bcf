/*
 * Wraps a string-keyed map of arbitrary values and provides a shared empty instance.
 */
package data.tags

data class Tags(
    val tags: Map<String, Any>
) {
    companion object {
        @JvmField
        val EMPTY = Tags(emptyMap())
    }
}
