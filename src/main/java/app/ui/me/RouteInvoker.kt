package app.ui.me

import androidx.compose.runtime.Composable
import app.ui.home.HomeEditProfileWidget

// Restarts one of several composables that take a single callback.
class RouteInvoker(private val changed: Int, private val kind: Int, private val action: () -> Unit) {
    @Composable
    operator fun invoke() {
        // Every kind other than 0 to 2 goes to the final branch.
        when (kind) {
            0 -> FriendEditProfileWidget(action)
            1 -> ListScreenContent.ListContent(action)
            2 -> WalletBarAction(action)
            else -> HomeEditProfileWidget(action)
        }
    }
}
