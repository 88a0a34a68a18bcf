/*
 * Wraps a composable entry point chosen by an index; the companion creates two shared instances,
 * lambda4 with index 0 and lambda5 with index 1.
 */
package app.chat.ui

import androidx.compose.runtime.Composable

private class ComposableSingletonLambda(
    private val index: Int
) {
    @Composable
    operator fun invoke(
        it: () -> Unit,
    ) {
        when(index) {
            0 -> {
            }
            1 -> {
            }
        }
    }

    companion object {
        val lambda4 = ComposableSingletonLambda(0)
        val lambda5 = ComposableSingletonLambda(1)
    }
}
