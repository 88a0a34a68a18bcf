package ui.basic

/**
 * Maps a size to an offset: either the value itself or its negation.
 */
class AppStateHolder private constructor(private val kind: Int) : (Int) -> Int {
    companion object {
        val INT_VALUE = AppStateHolder(0)
        val INT_VALUE_ALT = AppStateHolder(1)
        val NEGATED_INT = AppStateHolder(2)
        val NEGATED_INT_ALT = AppStateHolder(3)
    }

    /**
     * Kinds 0 and 1 return the value unchanged, and kinds 2 and 3 negate it, so 120 becomes -120.
     */
    override fun invoke(value: Int): Int = when (kind) {
        0 -> value
        1 -> value
        2 -> -value
        else -> -value
    }
}
