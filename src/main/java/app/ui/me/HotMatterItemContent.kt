/*
 * Returns a composable screen body with a white top app bar that shows the given title and calls
 * popAction on back. Below the bar it lists one FeedbackContentItem per entry in the observed
 * FeedbackUiState. Because the lambda reads state.value while composing, a new questionsItems list
 * redraws the items in place.
 */
package app.ui.me

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.navigation.PopAction
import app.wallet.FeedbackUiState
import com.zennovo.velnolix.viewmodel.me.FeedbackViewModel
import ui.basic.TopCenterAppBar

/**
 * Each call returns a new lambda bound to the given title, popAction and state, so callers should
 * keep the result stable if they want to avoid rebuilding it.
 */
fun HotMatterItemContent(
    title: String,
    popAction: PopAction,
    state: State<FeedbackUiState>,
    model: FeedbackViewModel
): @Composable (Boolean, Boolean, Boolean) -> Unit = { _, _, _ ->
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(Color(0xFFFFFFFF))
    ) {
        // The trailing lambda is the app bar's back action and simply invokes popAction.
        TopCenterAppBar(
            title,
            TextStyle(fontSize = 17.sp, fontWeight = FontWeight.W600, lineHeight = 22.sp)
        ) { popAction() }
        // The inner column repeats the white background and fills the remaining space. It has no
        // scroll modifier, so a long question list cannot be scrolled here.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFFFFFFF))
        ) {
            // Reading state.value recomposes this list when the state changes. A null or empty
            // questionsItems draws nothing below the app bar; null entries are skipped.
            state.value.questionsItems?.forEach { item ->
                if (item != null) FeedbackContentItem(feedBackContent = item)
            }
        }
    }
}
