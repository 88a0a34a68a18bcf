/*
 * Draws one feedback question whose answer opens and closes on tap, with a divider line below it.
 * The open flag lives in two places. A Compose state drives the redraw, and the item's own
 * showAnswer field keeps the choice for the next time this item is composed.
 */
package app.ui.me

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.data.HotMatterItemData

/**
 * One question of a feedback list. A tap shows or hides its answer below it; the item's
 * showAnswer flag keeps the choice.
 */
@Composable
fun FeedbackContentItem(feedBackContent: HotMatterItemData) {
    // The state is keyed on the item, so when this slot gets a different item, the flag is read
    // again from that item rather than kept from the previous one.
    var showAnswer by remember(feedBackContent) { mutableStateOf(feedBackContent.showAnswer) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                showAnswer = !showAnswer
                // The item's field is not observed by Compose, so it is written here as well as
                // the state that causes the redraw.
                feedBackContent.showAnswer = showAnswer
            }
            .padding(horizontal = 15.dp, vertical = 12.dp)
    ) {
        Text(
            text = feedBackContent.content,
            color = Color(0xFF232832),
            style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
        )
        if (showAnswer) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = feedBackContent.answer,
                color = Color(0xFF787B86),
                style = TextStyle(fontSize = 12.sp, lineHeight = 17.sp)
            )
        }
    }
    // The divider sits outside the Column, so it is not part of the tap area and is drawn under
    // every item, the last one included.
    HorizontalDivider(modifier = Modifier.padding(horizontal = 15.dp), thickness = 1.dp, color = Color(0xFFF4F4F7))
}
