/*
 * Wraps one of two composable calls in a parameterless composable object. Kind 0 draws
 * WalletTypeListGridView and any other kind draws UserDetailTitle, with flag passed first. The
 * three untyped arguments are cast to the types the chosen call expects.
 */
package app.ui.me

import androidx.compose.runtime.Composable
import app.ui.user.UserDetailTitle
import app.ui.wallet.WalletListState
import com.zennovo.velnolix.data.UserInfoData
import com.zennovo.velnolix.viewmodel.me.MyWalletDetailViewModel

class ComposableAction(
    private val flag: Boolean,
    private val firstArg: Any,
    private val secondArg: Any,
    private val thirdArg: Any,
    private val changedFlags: Int,
    private val kind: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each argument is cast when invoke runs, so an argument of the wrong type for the given
        // kind throws ClassCastException at composition time.
        when (kind) {
            0 -> WalletTypeListGridView(
                flag,
                firstArg as WalletItemAction,
                secondArg as WalletListState,
                thirdArg as MyWalletDetailViewModel
            )
            else -> UserDetailTitle(
                flag,
                firstArg as UserInfoData,
                secondArg as () -> Unit,
                thirdArg as () -> Unit
            )
        }
    }
}
