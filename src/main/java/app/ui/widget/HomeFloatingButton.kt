/*
 * Draws the home header's search entry as a grey, fully rounded bar that shows the search hint,
 * and hands any tap to the caller's onClick.
 */
package app.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R

/**
 * The home header's search entry: a rounded bar with the search hint; a tap opens the search page
 * through [onClick].
 */
@Composable
fun HomeFloatingButton(onClick: () -> Unit) {
    // Modifier order matters here. The first padding sits outside the background and the click
    // area, so it acts as a margin. The 18dp corner radius is half the 36dp height, which makes
    // the ends fully round. With indication = null, a tap shows no ripple. The last padding sits
    // inside the background and only moves the hint in from the bar's edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 8.dp)
            .height(36.dp)
            .background(Color(0xFFF4F4F7), RoundedCornerShape(18.dp))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The hint is plain Text, not an input field, so the bar takes no typing.
        Text(
            text = stringResource(R.string.app_search_user_tips),
            color = Color(0xFF787B86),
            style = TextStyle(fontSize = 13.sp, lineHeight = 17.sp),
        )
    }
}
