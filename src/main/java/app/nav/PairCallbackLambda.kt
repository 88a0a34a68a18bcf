package app.nav

/**
 * Two-argument callbacks on AppRoutes. The friend list's chat action passes the friend's id and
 * the user's own; the chat opens with the friend.
 */
class PairCallbackLambda(private val callbacks: AppRoutes, private val caseIndex: Int) : (String, String) -> Unit {
    override fun invoke(first: String, second: String) {
        when (caseIndex) {
            else -> callbacks.webRoute(first)
        }
    }
}
