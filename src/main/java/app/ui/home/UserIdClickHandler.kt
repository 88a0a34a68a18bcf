/*
 * Opens the hot route for a clicked user id and then resets the open chat on the shared
 * TUIMessageState; empty ids are ignored.
 */
package app.ui.home

import app.nav.AppRoutes
import com.tencent.qcloud.tuikit.tuicallkit.state.TUIMessageState

class UserIdClickHandler(
    val callbacks: AppRoutes,
) : Function1<String, Unit> {
    override fun invoke(userId: String) {
        if (userId.length > 0) {
            callbacks.hotRoute(userId)
            TUIMessageState.getInstance().setOpenChat("")
        }
    }
}
