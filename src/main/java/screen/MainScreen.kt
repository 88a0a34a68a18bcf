package screen

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.nav.AppRoutes
import app.nav.VelnoLixNavGraph

/** The activity's content: the navigation controller, the app's routes on it, and the graph. */
@Composable
fun MainScreen(activity: Activity) {
    val navController = rememberNavController()
    val appRoutes = remember(navController) { AppRoutes(navController) }
    VelnoLixNavGraph(activity, appRoutes, Modifier.fillMaxSize(), navController)
}
