package app.fragment

import androidx.fragment.app.Fragment

/**
 * Base exception that carries the [Fragment] it concerns.
 *
 * @param fragment The fragment the exception concerns
 */
abstract class FragmentStateException(@JvmField val fragment: Fragment, message: String?) : RuntimeException(message)
