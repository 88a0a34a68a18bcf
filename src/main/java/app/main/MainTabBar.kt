package app.main

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.nav.AppRoutes
import app.nav.NavRouteAction
import app.ui.home.MainScreen
import app.ui.me.ClickActionLambda
import com.zennovo.velnolix.viewmodel.main.MainViewModel

/**
 * The Main route's content: the tab host, whose back press leaves the app only when pressed twice
 * within two seconds (the first press shows "再按一次退出应用").
 */
@Composable
fun mainTabBar(
    navRoute: NavRouteAction,
    navigationActions: AppRoutes,
    navController: NavController,
    model: MainViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val lastBackTime = remember { mutableLongStateOf(0L) }
    BackHandler { ClickActionLambda(24, context, lastBackTime)() }
    MainScreen(navRoute, navigationActions, navController, model)
}
