/*
 * Dialog callback that ignores its Boolean and navigates; constructor argument order alone sets
 * the private id that picks the route.
 */
package app.ui.network

import app.nav.AppRoutes
import ui.basic.DialogState

class BooleanCallbackHandler private constructor(
    private val id: Int,
    private val dialogState: DialogState,
    private val navActions: AppRoutes
) : (Boolean) -> Unit {
    constructor(navActions: AppRoutes, dialogState: DialogState) : this(1, dialogState, navActions)

    constructor(dialogState: DialogState, navActions: AppRoutes) : this(0, dialogState, navActions)

    override fun invoke(value: Boolean) {
        // Id 0 hides the dialog, then calls cartRoute; other ids call listRoute, then hide.
        when (id) {
            0 -> {
                dialogState.visible = false
                navActions.cartRoute()
            }
            else -> {
                navActions.listRoute()
                dialogState.visible = false
            }
        }
    }
}
