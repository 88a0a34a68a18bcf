/*
 * Builds the feedback screen plus two small pieces used around it: a rounded label for a top bar
 * and a clickable icon-over-caption tile. FeedBackUI collects the view model's UI state flow and
 * starts a hot-list fetch once. It routes system back to the pop action and hands the body to a
 * network-state wrapper. That wrapper's content builds the screen from the same action, callback,
 * state and model.
 */
package app.ui.me

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import app.navigation.PopAction
import app.wallet.fetchHotList
import com.zennovo.velnolix.ui.NetworkStateHandlerUI
import com.zennovo.velnolix.viewmodel.me.FeedbackViewModel
import app.ui.network.NetworkStateHandlerUi

@Composable
fun FeedBackBarAction(title: String) {
    // remember keeps one interaction source across recompositions; with indication set to null, a
    // press on the row shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The row fills the parent's height and clips to 12dp corners, so the pill stays vertically
    // centred inside that height.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .fillMaxHeight()
            .clickable(interactionSource = interactionSource, indication = null,onClick = {
           }),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Matching 12dp spacers before and after the pill give it equal side margins within the
        // row.
        Spacer(modifier = Modifier.width(12.dp))
        // Clip, background and border all use the same 12dp shape, so the grey outline follows the
        // rounded white fill.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .border(1.dp, Color(0xFFE5E5E5), RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center
        ) {
            // The padding is 12dp on the start and end and 3dp on the top and bottom, and the 12sp
            // text uses an 18sp line height.
            Text(
                title, color = Color(0xFF333333), modifier = Modifier.padding(12.dp, top = 3.dp, bottom = 3.dp, end = 12.dp), style = TextStyle(fontSize = 12.sp, lineHeight = 18.sp)
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
    }
}

@Composable
fun FeedBackUI(
    action: PopAction, openHotMatterList: (String) -> Unit, model: FeedbackViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val uiState = model.uiStateFlow.collectAsState()
    // Keyed on Unit, the fetch runs on first composition only, so recompositions from new UI state
    // don't refetch.
    LaunchedEffect(Unit) {
        model.fetchHotList()
    }
    // While composed, this consumes the system back press and calls the pop action in its place.
    BackHandler {
        action()
    }
    // The State holder itself is forwarded rather than its current value, and the wrapper's three
    // content arguments are passed straight to a freshly built FeedbackScreenLambda of kind 0.
    NetworkStateHandlerUI("feedback", content = { a, b, c -> FeedbackScreenLambda(action, 0, openHotMatterList, uiState, model)(a, b, c) })
}

@Composable
fun HelpFeedbackImageText(
    @DrawableRes resId: Int, text: String, modifier: Modifier, openContentUrl: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The whole column, image and caption together, is one click target that calls openContentUrl
    // without any press indication.
    Column(
        modifier = modifier.clickable(interactionSource = interactionSource, indication = null,onClick = { openContentUrl() }),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // ContentScale.Fit scales the drawable to fit its bounds while keeping its aspect ratio,
        // with 4dp of padding around it.
        Image(
            painterResource(id = resId), contentDescription = "", modifier = Modifier.padding(4.dp), contentScale = ContentScale.Fit
        )
        Text(
            text, modifier = Modifier.wrapContentSize(), color = Color(0xFF333333), fontSize = 14.sp
        )
    }
}
