/*
 * Draws one notification card in Compose: a padded white box with a title, a summary, a tinted
 * panel holding an optional footnote and an optional horizontal tag row, and a clickable status
 * row ending in a right arrow. All content comes from constructor values, and the card is drawn by
 * invoking the instance from a composable scope. Tags go to LazyRowItemsContent, which renders
 * only Tag entries.
 */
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R

/**
 * Holds the data for one card; onClick is wired only to the status row, so taps elsewhere on the
 * card do nothing.
 */
class NotificationFailItem(
    val title: String,
    val summary: String,
    val onClick: () -> Unit,
    val footnote: String?,
    val tags: List<Any>?,
    val status: String
) {

    /**
     * Padding comes before background, so the outer 12dp margin stays unpainted and only the inner
     * area turns white.
     */
    @Composable
    operator fun invoke() = Box(
        Modifier
            .fillMaxWidth()
            .padding(12.dp)
            .background(Color.White)
    ) {
        // Adds 12dp horizontal and 8dp vertical inset inside the white area and stacks the card's
        // sections from the top.
        Column(
            Modifier.padding(12.dp, vertical = 8.dp),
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
            Spacer(Modifier.height(2.dp))
            Text(
                summary,
                color = Color(0xFF888888),
                style = TextStyle(
                    fontSize = 11.sp,
                    lineHeight = 17.sp
                )
            )
            Spacer(Modifier.height(4.dp))
            // Padding comes before background here too, so the tint starts 4dp in from the column
            // edges; its colour has the same RGB as the status text at low alpha.
            Box(Modifier.fillMaxWidth().padding(4.dp).background(Color(0x1A727FFE))) {
                Column(
                    Modifier.padding(8.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The footnote and its 4dp gap appear only when footnote is non-null; an empty
                    // string still keeps the gap.
                    footnote?.let {
                        Text(
                            footnote,
                            color = Color(0xFF888888),
                            style = TextStyle(
                                fontSize = 12.sp,
                                lineHeight = 17.sp
                            )
                        )
                        Spacer(Modifier.height(4.dp))
                    }

                    // A null list skips the tag row entirely, while an empty list still composes
                    // an empty LazyRow.
                    tags?.let { tags ->
                        LazyRow(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            content = LazyRowItemsContent(tags)
                        )
                    }
                }
            }
            Spacer(Modifier.height(8.dp))

            // Only this row is clickable, and indication = null means a tap shows no ripple;
            // remember keeps one interaction source across recompositions.
            Row(
                Modifier.fillMaxWidth().clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    status,
                    color = Color(0xFF727FFE),
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W600,
                        lineHeight = 17.sp
                    )
                )
                // The weighted spacer takes all leftover width, which pushes the arrow to the
                // row's right edge.
                Spacer(Modifier.weight(1F))
                // The arrow is decorative, so contentDescription is null and accessibility
                // services skip it.
                Image(
                    painter = painterResource(R.drawable.common_ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(6.dp, 12.dp),
                )
            }
        }
    }
}
