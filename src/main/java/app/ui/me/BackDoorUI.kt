/*
 * Hosts the back-door environment screen. It reads the stored baseUrlType from Singleton, hands it
 * to BackDoorScreen, and turns each tap into doorAction with the tapped item's type. doorAction is
 * a DispatchLambda of kind 1 that holds the view model, the context and the base-URL-config
 * navigation. The system back button calls onNavigateBack, as the screen's own back does.
 */
package app.ui.me

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.callbacks.DispatchLambda
import app.navigation.PopAction
import app.ui.network.ObserveNetworkState
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.viewmodel.me.DoorViewModel

@Composable
fun BackDoorUI(onNavigateBack: PopAction, onNavigateToBaseUrlConfig: PopAction, doorViewModel: DoorViewModel = hiltViewModel()) {
    val context = LocalContext.current
    doorViewModel.doorState.collectAsState()
    // Read on every run of this body, not remembered.
    val baseUrlType = Singleton.getInstance().baseUrlType
    // DelegatingAction is rebuilt only when onNavigateBack changes.
    BackHandler(onBack = remember(onNavigateBack) { DelegatingAction(3) { onNavigateBack() } })
    val doorAction = DispatchLambda(doorViewModel, context, onNavigateToBaseUrlConfig, 1)
    ObserveNetworkState("BackDoor") {
        BackDoorScreen(onNavigateBack, { doorAction(it.type) }, baseUrlType)
    }
}
