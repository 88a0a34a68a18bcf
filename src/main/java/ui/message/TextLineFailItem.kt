package ui.message

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Draws a full-width white card holding a title and subtitle, then a divider and a clickable row.
 * The row shows timeText, a flexible gap and a trailing image.
 */
class TextLineFailItem(
    val title: String,
    val subtitle: String,
    val onClick: () -> Unit,
    val timeText: String
) {
    @Composable
    operator fun invoke() {
        // padding is used for the card inset, the column's horizontal padding and the trailing
        // image height. spacing is used for the column's vertical padding and the gaps around
        // the divider. Changing either value moves several places at once.
        val padding = 12f
        val spacing = 8f

        // Outer box with a white background
        Box(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(padding.dp)).background(Color(0xFFFFFFFF)),
            contentAlignment = Alignment.TopStart
        ) {
            // Column holding title, subtitle, divider and the clickable row
            Column(
                modifier = Modifier.padding(Dp(padding), Dp(spacing)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    title,
                    color = Color(0xFF333333),
                    style = TextStyle(
                        fontSize = 13.sp,
                        fontWeight = FontWeight.W600,
                        lineHeight = 17.sp
                    )
                )
                Spacer(Modifier.height(2f.dp))
                Text(
                    subtitle,
                    color = Color(0xFF888888),
                    style = TextStyle(
                        fontSize = 11.sp,
                        lineHeight = 15.sp
                    )
                )
                Spacer(Modifier.height(spacing.dp))
                // This is a full-width 1 dp line with no start indent, with equal spacing above and
                // below it.
                Divider(
                    Modifier.fillMaxWidth(),
                    Color(0xFFE5E5E5),
                    Dp(1f),
                    Dp(0f)
                )
                Spacer(Modifier.height(spacing.dp))

                // The interaction source is created once and then kept across recompositions.
                val interactionSource = remember { MutableInteractionSource() }
                // The click action is rebuilt only when onClick changes.
                val clickAction = remember(onClick) { CallbackAction(5, onClick) }
                // A null indication means no visual press feedback is drawn. The whole row width is
                // the tap target.
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(
                        interactionSource,
                        null,
                        onClick = clickAction
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        timeText,
                        color = Color(0xFF727FFE),
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W600,
                            lineHeight = 17.sp
                        )
                    )
                    // The weight takes up all remaining width, which pushes the image to the end of
                    // the row.
                    Spacer(Modifier.weight(1f))
                    // The image is decorative because its content description is null. It is 6 dp
                    // wide and as tall as padding.
                    Image(
                        painterResource(2131165357),
                        null,
                        Modifier.size(Dp(6f), Dp(padding))
                    )
                }
            }
        }
    }
}
