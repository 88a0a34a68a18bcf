package app.callbacks

import androidx.compose.runtime.MutableState

/**
 * The splash screen's confirm: marks [confirmed] so that the splash, which waits for both
 * [confirmed] and [ready], opens home through [openHomeUI].
 */
class StateConfirmLambda(
    private val openHomeUI: () -> Unit,
    private val confirmed: MutableState<Boolean>,
    private val ready: MutableState<Boolean>,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        confirmed.value = true
    }
}
