/*
 * Builds view models chosen by an integer type fixed at construction: 0 gives LoaderViewModel, 1
 * gives NavControllerViewModel and 2 gives g0_2 built with true. The overload that takes extras
 * ignores them for types 0 to 2 and delegates to the other overload. For any other type it returns
 * a new a0_2.
 */
package app.loader

import androidx.compose.ui.focus.a_2
import androidx.fragment.app.g0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.a0_2
import androidx.lifecycle.viewmodel.CreationExtras
import app.navigation.NavControllerViewModel

class ViewModelFactory(val type: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T is unchecked, so a modelClass that does not match the type fails only
        // where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return when (type) {
            0 -> {
                LoaderViewModel() as T
            }
            1 -> {
                NavControllerViewModel() as T
            }
            2 -> {
                g0_2(true) as T
            }
            else -> {
                // For types other than 0 to 2, this overload always ends by throwing
                // NullPointerException after the call.
                a_2.b(modelClass)
                throw NullPointerException()
            }
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        @Suppress("UNCHECKED_CAST")
        return when (type) {
            0 -> create(modelClass)
            1 -> create(modelClass)
            2 -> create(modelClass)
            else -> a0_2() as T
        }
    }
}
