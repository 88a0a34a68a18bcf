/*
 * Draws the partner screen as a full-size white column below a centred app bar. The bar's title
 * comes from a string resource, and its back click calls the PopAction. A grey inner column with
 * no children fills the space under the bar.
 */
package app.ui.me

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.navigation.PopAction
import ui.basic.TopCenterAppBar

@Composable
fun PartnerScreenContent(navigator: PopAction) {
    // navigationBarsPadding comes before background, so the white fill is drawn only inside the
    // padded area and not under the navigation bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(Color(0xFFFFFFFF)),
        verticalArrangement = Arrangement.Top
    ) {
        val title = stringResource(com.zennovo.velnolix.R.string.car_partner)
        // Keyed on navigator so the app bar gets the same click instance across recompositions.
        val onBackClick: () -> Unit = remember(navigator) { { navigator() } }
        TopCenterAppBar(
            title = title,
            onBack = onBackClick
        )
        // As a later child of the Column, it fills only the height left below the app bar; with no
        // children, only its grey background shows.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F4F7)),
            verticalArrangement = Arrangement.Top,
        ) {

        }
    }
}
