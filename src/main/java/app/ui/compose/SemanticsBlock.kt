package app.ui.compose

import M.u_2
import M.x_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Semantics block that attaches the layout's info holder to the receiver. */
class SemanticsBlock(
    private val info: u_2,
    private val variant: Int,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Runs on every semantics pass with the holder captured at construction.
        x_2.a(semantics, info)
    }
}
