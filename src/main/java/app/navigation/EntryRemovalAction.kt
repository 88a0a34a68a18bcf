/*
 * When invoked with an entry, sets both shared flags to true and then asks the controller to
 * remove that entry, passing saveState and the deque through unchanged.
 */
package app.navigation

import kotlin.jvm.internal.Ref

class EntryRemovalAction(
    val firstFlag: Ref.BooleanRef,
    val secondFlag: Ref.BooleanRef,
    val navController: NavController,
    val saveState: Boolean,
    val callback: ArrayDeque<*>,
) : Function1<NavBackStackEntry, Unit> {
    override fun invoke(entry: NavBackStackEntry) {
        firstFlag.element = true
        secondFlag.element = true
        navController.removeEntry(entry, saveState, callback)
    }
}
