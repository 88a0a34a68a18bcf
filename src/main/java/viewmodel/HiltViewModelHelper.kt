package viewmodel

import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

@Composable
public fun createHiltViewModelFactory(owner: ViewModelStoreOwner): n6.g_2? {
    // Owners without a default factory get null instead of a failure.
    if (owner !is HasDefaultViewModelProviderFactory) {
        return null
    }

    var context = LocalContext.current
    val delegateFactory = owner.defaultViewModelProviderFactory
    // Unwraps ContextWrapper layers until a c.n_2 appears. Reaching a non-wrapper first throws.
    while (true) {
        if (context !is ContextWrapper) {
            throw IllegalStateException(
                "Expected an activity context for creating a HiltViewModelFactory " +
                        "but instead found: $context",
            )
        }

        if (context is c.n_2) {
            return n6.g_2.a(context, delegateFactory)
        }

        context = context.baseContext
    }
}
