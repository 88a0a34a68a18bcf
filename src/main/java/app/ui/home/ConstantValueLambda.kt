/*
 * Returns a fixed value picked by a kind code when invoked; the companion keeps one shared
 * instance per kind used.
 */
package app.ui.home

import androidx.compose.foundation.ScrollState

internal class ConstantValueLambda(private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> 2
        1, 3, 4, 5 -> Unit
        // Unlike the other kinds, this builds a new ScrollState at position 0 on each call.
        2 -> ScrollState(0)
        else -> Int.MAX_VALUE
    }

    companion object {
        val INT_TWO_PROVIDER: ConstantValueLambda = ConstantValueLambda(0)

        val UNIT_PROVIDER_1: ConstantValueLambda = ConstantValueLambda(1)
        val UNIT_PROVIDER_2: ConstantValueLambda = ConstantValueLambda(3)
        val UNIT_PROVIDER_3: ConstantValueLambda = ConstantValueLambda(4)
        val UNIT_PROVIDER_4: ConstantValueLambda = ConstantValueLambda(5)

        val SCROLL_STATE_PROVIDER: ConstantValueLambda = ConstantValueLambda(2)
    }
}
