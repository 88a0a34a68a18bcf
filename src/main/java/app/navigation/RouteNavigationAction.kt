package app.navigation

import app.graph.NavGraphs
import java.net.URLEncoder

class RouteNavigationAction(
    val navController: NavController,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = when (kind) {
        // Kinds 0 and 1 return true for destinations whose id is absent from destinationMap.
        0 -> !navController.destinationMap.containsKey((item as NavDestination).id)
        1 -> !navController.destinationMap.containsKey((item as NavDestination).id)
        2 -> Unit.also { 
            val userId = item as String
            navController.navigateTo("AccountSafe/$userId", app.nav.NavOptionsBuilder.RestoreStateNavigate) 
        }
        3 -> Unit.also {
            val id = item as String
            // The null interpolates as the literal text "null", giving "Chat/<id>/null".
            navController.navigateTo("Chat/$id/${null}", app.nav.NavOptionsBuilder.LaunchSingleTopNavigate)
        }
        4 -> Unit.also {
            val userId = item as String
            navController.navigateTo("ChatMore/$userId", app.nav.NavOptionsBuilder.NavigateReplace) }
        5 -> Unit.also {
            val opt = item as NavigateOptionsBuilder
            opt.launchSingleTop = true
            opt.restoreState = true
            // Marks the current top entry for refresh; nothing happens on an empty back stack.
            navController.backStack.lastOrNull()
                ?.savedStateHandle()
                ?.set("should_refresh_key", java.lang.Boolean.TRUE)
        }
        6 -> Unit.also { 
            val tab = item as String
            navController.navigateTo("feedback/hotMatter/$tab", app.nav.NavOptionsBuilder.ClearBackStackNavigate) 
        }
        7 -> Unit.also {
            val id = item as String
            navController.navigateTo("FriendTab/$id", app.nav.NavOptionsBuilder.NavigateNoRestore) }
        8 -> Unit.also {
            // Route becomes "Phone/true" or "Phone/false".
            val userId = item as Boolean
            navController.navigateTo("Phone/$userId", app.nav.NavOptionsBuilder.EditUserInfoNavigate) 
        }
        9 -> Unit.also {
            val opt = item as NavigateOptionsBuilder
            // The popUpTo values below overwrite inclusive = false, so the result is inclusive =
            // true and saveState = false.
            opt.routeId = NavGraphs.findStartDestination(navController.currentGraph()).id
            opt.inclusive = false
            val popUpTo = DynamicRoute()
            popUpTo.saveState = false
            popUpTo.inclusive = true
            opt.inclusive = popUpTo.inclusive
            opt.saveState = popUpTo.saveState
            opt.launchSingleTop = true
            opt.restoreState = false
        }
        10 -> Unit.also { 
            val userId = item as String
            navController.navigateTo("Password/$userId", app.nav.NavOptionsBuilder.DefaultNavigate) 
        }
        11 -> Unit.also { 
            val phone = item as String?
            navController.navigateTo("Setting/get?phone=${phone ?: ""}", app.nav.NavConfigLambda.navigateDefault) 
        }
        12 -> Unit.also { 
            val userId = item as String
            navController.navigateTo("updatePhone/$userId", app.nav.NavConfigLambda.navigateNoAnimation) 
        }
        13 -> Unit.also { 
            val userId = item as String
            navController.navigateTo("user/detail/$userId", app.nav.NavConfigLambda.navigateWithSaveState) 
        }
        14 -> Unit.also { 
            val phone = item as String
            navController.navigateTo("VerifyCode/$phone", app.nav.NavConfigLambda.navigateToVideo) 
        }
        15 -> Unit.also { 
            val id = item as String?
            navController.navigateTo("VisitorList/get?id=${id ?: ""}", app.nav.NavConfigLambda.navigateSheet) 
        }
        else -> Unit.also {
            val url = item as String;
            navController.navigateTo("web/${URLEncoder.encode(url, "UTF-8")}", app.nav.NavConfigLambda.navigateFlagOne) }
        }
    }
