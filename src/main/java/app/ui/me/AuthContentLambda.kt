/*
 * A zero-argument callback that, when invoked, asks authContentVisibility to show
 * AvatarDialogContent built from the stored kind, context, view model and that same visibility
 * state.
 */
package app.ui.me

import android.content.Context
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import ui.basic.ContentVisibilityState

/**
 * As a data class, two instances holding equal fields compare equal.
 */
data class AuthContentLambda(
    private val context: Context,
    private val viewModel: RealAuthViewModel,
    private val authContentVisibility: ContentVisibilityState,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        authContentVisibility.show {
            AvatarDialogContent(kind = kind, context = context, viewModel = viewModel, authContentVisibility = authContentVisibility)
        }
    }

}
