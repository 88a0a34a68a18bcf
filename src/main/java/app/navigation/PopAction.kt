/*
 * Runs one fixed navigation step on the held controller each time it is invoked, chosen by the
 * kind given at construction. The result is always Unit, so the Boolean returned by navigateUp or
 * popBackStack never reaches the caller. Negative kinds also reach the else branch and pop the
 * back stack.
 */
package app.navigation

import androidx.navigation.NavController

class PopAction(
    val navController: NavController,
    val kind: Int,
) : Function0<Unit> {
    /**
     * Kind 0 leaves navigation untouched. Kind 1 navigates up. Kinds
     * 12, 19 and 24 go to "Exit". Every other kind pops the back stack, including any kind above
     * 28.
     */
    override fun invoke(): Unit = when (kind) {
        // Returns without touching the controller.
        0 ->  Unit
        // Whether navigateUp actually moved is not reported back.
        1 ->  Unit.also { navController.navigateUp() }
        // popBackStack returns false when nothing could be popped; that result is discarded here,
        // as in every other pop branch.
        2 ->  Unit.also { navController.popBackStack() }
        3 ->  Unit.also { navController.popBackStack() }
        4 ->  Unit.also { navController.popBackStack() }
        5 ->  Unit.also { navController.popBackStack() }
        6 ->  Unit.also { navController.popBackStack() }
        7 ->  Unit.also { navController.popBackStack() }
        8 ->  Unit.also { navController.popBackStack() }
        9 ->  Unit.also { navController.popBackStack() }
        10 ->  Unit.also { navController.popBackStack() }
        11 ->  Unit.also { navController.popBackStack() }
        // A route with no matching destination in the graph makes navigate throw
        // IllegalArgumentException.
        12 ->  Unit.also { navController.navigate("Exit") }
        13 ->  Unit.also { navController.popBackStack() }
        14 ->  Unit.also { navController.popBackStack() }
        15 ->  Unit.also { navController.popBackStack() }
        16 ->  Unit.also { navController.popBackStack() }
        17 ->  Unit.also { navController.popBackStack() }
        18 ->  Unit.also { navController.popBackStack() }
        19 ->  Unit.also { navController.navigate("Exit") }
        20 ->  Unit.also { navController.popBackStack() }
        21 ->  Unit.also { navController.popBackStack() }
        22 ->  Unit.also { navController.popBackStack() }
        23 ->  Unit.also { navController.popBackStack() }
        24 ->  Unit.also { navController.navigate("Exit") }
        25 ->  Unit.also { navController.popBackStack() }
        26 ->  Unit.also { navController.popBackStack() }
        27 ->  Unit.also { navController.popBackStack() }
        28 ->  Unit.also { navController.popBackStack() }
        else ->  Unit.also { navController.popBackStack() }
    }
}
