/*
 * Pairs a kind with one no-argument callback and the caller's changed bits, and redraws the
 * matching composable when the runtime invokes it.
 */
package app.ui.me

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.home.HomeScreenKt

// Restarts one of several composables that take a single callback.
class RouteInvoker(private val changed: Int, private val kind: Int, private val action: () -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // As in RouteComposable, bit 0 is set before the flags are adjusted, so a captured 0 goes
        // in as 1.
        val flags = updateChangedFlags(changed or 1)
        // Kind 3 and any other value go to HomeEditProfileWidget.
        when (kind) {
            0 -> FriendComponents.FriendContent(action, composer, flags)
            1 -> ListScreenContent.ListContent(action, composer, flags)
            2 -> MyWalletUI.WalletBarAction(action, composer, flags)
            else -> HomeScreenKt.HomeEditProfileWidget(action, composer, flags)
        }
    }
}
