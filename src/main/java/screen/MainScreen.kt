package screen

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.compose.rememberNavController
import app.nav.AppRoutes
import app.nav.VelnoLixNavGraph
import ui.basic.BottomSheetMenu
import ui.basic.ContentVisibilityState
import ui.basic.CustomDialog
import ui.basic.DisplayState
import ui.basic.LocalDialogWindow
import ui.basic.LocalNavController
import ui.basic.LocalSheetState
import ui.basic.AppBarState
import ui.basic.LocalTopSheetState
import ui.basic.TopSheetMenu

/**
 * The activity's content: the navigation controller, the app's routes on it, and the graph, with
 * the app-wide dialog, bottom sheet and top sheet that screens show through LocalDialogWindow,
 * LocalSheetState and LocalTopSheetState, and the routes that screens read through LocalNavController.
 */
@Composable
fun MainScreen(activity: Activity) {
    val navController = rememberNavController()
    val appRoutes = remember(navController) { AppRoutes(navController) }
    val dialogState = remember { DisplayState() }
    val sheetState = remember { ContentVisibilityState() }
    val topSheetState = remember { AppBarState() }
    CompositionLocalProvider(
        LocalNavController provides appRoutes,
        LocalDialogWindow provides dialogState,
        LocalSheetState provides sheetState,
        LocalTopSheetState provides topSheetState,
    ) {
        Box(Modifier.fillMaxSize()) {
            VelnoLixNavGraph(activity, appRoutes, Modifier.fillMaxSize(), navController)
            CustomDialog(Modifier.align(Alignment.Center), dialogState, Color(0x80000000), Color.White)
            BottomSheetMenu(Modifier.align(Alignment.BottomCenter), sheetState, Color.White)
            TopSheetMenu(Modifier.align(Alignment.TopCenter), topSheetState, 0xFFFFFFFF)
        }
    }
}
