/*
 * Provides four shared no-argument functions that do nothing when invoked; kind only tells the
 * instances apart, since every branch of invoke returns Unit.
 */
package ui.dialog.home

class EmptyUnitLambda private constructor(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val FIRST = EmptyUnitLambda(0)

        @JvmField
        val SECOND = EmptyUnitLambda(1)

        @JvmField
        val THIRD = EmptyUnitLambda(2)

        @JvmField
        val FOURTH = EmptyUnitLambda(3)
    }
}
