/*
 * Dispatches on kind to test a destination, adjust navigation options, or navigate to a route
 * built from the argument. Kinds 0 and 1 return whether the destination's id has no saved back
 * stack in the controller's map. Kinds 5 and 9 change the options builder passed in, and every
 * other kind navigates and returns Unit. The argument's type depends on the kind, and a mismatch
 * throws ClassCastException.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder as NavigateOptionsBuilder
import app.nav.NavConfigLambda
import app.nav.NavOptionLambdas
import java.net.URLEncoder

class RouteNavigationAction(
    val navController: NavController,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = when (kind) {
        // The map is read through reflection, so true means no back stack is saved under this id.
        0 -> !navController.destinationMap().containsKey((item as NavDestination).id)
        1 -> !navController.destinationMap().containsKey((item as NavDestination).id)
        2 -> Unit.also { 
            val userId = item as String
            navController.navigate("AccountSafe/$userId", NavOptionLambdas.RestoreStateNavigate as NavigateOptionsBuilder.() -> Unit) 
        }
        3 -> Unit.also {
            val id = item as String
            // Interpolating null writes the literal text "null", so id "42" gives "Chat/42/null".
            navController.navigate("Chat/$id/${null}", NavOptionLambdas.LaunchSingleTopNavigate as NavigateOptionsBuilder.() -> Unit)
        }
        4 -> Unit.also {
            val userId = item as String
            navController.navigate("ChatMore/$userId", NavOptionLambdas.NavigateReplace as NavigateOptionsBuilder.() -> Unit) }
        5 -> Unit.also {
            val opt = item as NavigateOptionsBuilder
            opt.launchSingleTop = true
            opt.restoreState = true
            // The flag goes into the saved state of the entry now on top of the back stack; if the
            // stack is empty, nothing is written.
            navController.currentBackStack.value.lastOrNull()
                ?.savedStateHandle
                ?.set("should_refresh_key", java.lang.Boolean.TRUE)
        }
        6 -> Unit.also { 
            val tab = item as String
            navController.navigate("feedback/hotMatter/$tab", NavOptionLambdas.ClearBackStackNavigate as NavigateOptionsBuilder.() -> Unit) 
        }
        7 -> Unit.also {
            val id = item as String
            navController.navigate("FriendTab/$id", NavOptionLambdas.NavigateNoRestore as NavigateOptionsBuilder.() -> Unit) }
        8 -> Unit.also {
            // The Boolean is written as text, giving "Phone/true" or "Phone/false".
            val userId = item as Boolean
            navController.navigate("Phone/$userId", NavOptionLambdas.EditUserInfoNavigate as NavigateOptionsBuilder.() -> Unit) 
        }
        9 -> Unit.also {
            val opt = item as NavigateOptionsBuilder
            // Pops up to the graph's start, inclusive, without saving its state.
            opt.popUpTo(navController.graph.findStartDestination().id) {
                saveState = false
                inclusive = true
            }
            // With launchSingleTop set, no second copy is created when the destination is already
            // on top, and with restoreState false any saved state is ignored.
            opt.launchSingleTop = true
            opt.restoreState = false
        }
        10 -> Unit.also { 
            val userId = item as String
            navController.navigate("Password/$userId", NavOptionLambdas.DefaultNavigate as NavigateOptionsBuilder.() -> Unit) 
        }
        11 -> Unit.also { 
            // A null phone becomes an empty query value, giving "Setting/get?phone=".
            val phone = item as String?
            navController.navigate("Setting/get?phone=${phone ?: ""}", NavConfigLambda.navigateDefault) 
        }
        12 -> Unit.also { 
            val userId = item as String
            navController.navigate("updatePhone/$userId", NavConfigLambda.navigateNoAnimation) 
        }
        13 -> Unit.also { 
            val userId = item as String
            navController.navigate("user/detail/$userId", NavConfigLambda.navigateWithSaveState) 
        }
        14 -> Unit.also { 
            val phone = item as String
            navController.navigate("VerifyCode/$phone", NavConfigLambda.navigateToVideo) 
        }
        15 -> Unit.also { 
            // A null id becomes an empty query value, giving "VisitorList/get?id=".
            val id = item as String?
            navController.navigate("VisitorList/get?id=${id ?: ""}", NavConfigLambda.navigateSheet) 
        }
        else -> Unit.also {
            val url = item as String;
            // Form encoding turns a space into '+' and '/' into "%2F", so the whole URL stays one
            // path segment; for example, "a b/c" becomes "web/a+b%2Fc".
            navController.navigate("web/${URLEncoder.encode(url, "UTF-8")}", NavConfigLambda.navigateFlagOne) }
        }
    }

/** NavController's map of destination ids to saved back stacks; the library keeps it private. */
private fun NavController.destinationMap(): Map<*, *> =
    NavController::class.java.getDeclaredField("backStackMap").apply { isAccessible = true }.get(this) as Map<*, *>
