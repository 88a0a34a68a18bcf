/*
 * Builds a Hilt ViewModel factory inside composition. The owner's default factory becomes the
 * delegate, and the hosting activity is found by unwrapping the composition's Context. An owner
 * without a default factory gets null.
 */
package viewmodel

import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

@Composable
public fun createHiltViewModelFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory? {
    if (owner !is HasDefaultViewModelProviderFactory) {
        return null
    }

    // LocalContext is read only after the owner check, so the null path reads no composition
    // local.
    var context = LocalContext.current
    val delegateFactory = owner.defaultViewModelProviderFactory
    // Unwraps ContextWrapper layers until a ComponentActivity appears. Reaching a non-wrapper first throws.
    while (true) {
        if (context !is ContextWrapper) {
            throw IllegalStateException(
                "Expected an activity context for creating a HiltViewModelFactory " +
                        "but instead found: $context",
            )
        }

        if (context is ComponentActivity) {
            return HiltViewModelFactory.createInternal(context, delegateFactory)
        }

        // Each pass moves one wrapper layer inward until an activity or a non-wrapper context is
        // reached.
        context = context.baseContext
    }
}
