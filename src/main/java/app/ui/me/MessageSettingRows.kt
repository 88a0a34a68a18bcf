/*
 * Draws three stacked settings rows, each labelled from a string resource and ending in an arrow
 * image, with an inset grey divider between neighbouring rows. Everything lives in one composable
 * lambda held by a singleton object, so callers place it by invoking MessageSettingRows.content()
 * inside their own composition. The three rows copy one pattern and differ only in the string
 * resource, so a layout change has to be made in all three.
 */
package app.ui.me

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R

/**
 * 我的消息设置行 UI。
 */
object MessageSettingRows {
    /**
     * Stored as a property rather than a function, so the object holds a single lambda instance;
     * the Column wraps its height, giving 45 + 1.5 + 45 + 1.5 + 45 = 138dp for three rows and two
     * gaps.
     */
    val content: @Composable () -> Unit = {
        Column(
            Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            Arrangement.Top,
            Alignment.Start,
        ) {
            // Modifier order matters: padding comes before background, so the white fill is inset
            // 0.5dp on each side and only that fill is coloured. Swapping the two would paint the
            // full width white.
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .padding(
                        horizontal = 0.5.dp
                    )
                    .background(
                        Color(
                            red = 1f,
                            green = 1f,
                            blue = 1f,
                            alpha = 1f
                        )
                    ),
                Arrangement.Start,
                Alignment.CenterVertically,
            ) {
                // Fixed 12dp leading gap; with the trailing 12dp gap and the 45dp arrow, the label
                // gets what is left, e.g. on a 360dp row: 360 - 1 - 12 - 45 - 12 = 290dp.
                Spacer(
                    Modifier.width(12.dp),
                )
                // weight(1f) makes the label absorb the spare width, which pushes the arrow to the
                // end edge; the explicit color argument takes precedence over the style's
                // Unspecified color, so 0xFF060606 is what is drawn.
                Text(
                    text = stringResource(
                        id = R.string.message_private_message,
                    ),
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF060606),
                    style = TextStyle(
                        color = Color.Unspecified,
                        fontSize = 15.sp,
                        lineHeight = 20.sp
                    ),
                )
                // A null contentDescription makes accessibility services skip the arrow. Crop
                // scales the drawable to cover the whole 45x22dp box, keeping its aspect ratio and
                // trimming whatever overflows, so a drawable with another aspect ratio loses its
                // edges.
                Image(
                    painter = painterResource(
                        id = R.drawable.icon_next_arrow,
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(
                        width = 45.dp,
                        height = 22.dp
                    ),
                    contentScale = ContentScale.Crop,
                )
                // Mirrors the leading spacer so the arrow sits 12dp in from the row's inset edge.
                Spacer(
                    Modifier.width(12.dp),
                )
            }
            // Divider: padding precedes height and background, so the 1dp grey line is inset 8dp
            // from both sides, unlike the rows' 0.5dp inset.
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 8.dp
                    )
                    .height(1.dp)
                    .background(
                        Color(0xFFE5E5E5)
                    ),
            )
            // Adds 0.5dp of uncoloured space under the divider, making each gap between rows 1.5dp
            // tall in total.
            Spacer(
                Modifier.height(0.5.dp),
            )
            // Repeats the first row's layout exactly; only the string resource differs.
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .padding(
                        horizontal = 0.5.dp
                    )
                    .background(
                        Color(
                            red = 1f,
                            green = 1f,
                            blue = 1f,
                            alpha = 1f
                        )
                    ),
                Arrangement.Start,
                Alignment.CenterVertically,
            ) {
                Spacer(
                    Modifier.width(12.dp),
                )
                Text(
                    text = stringResource(
                        id = R.string.message_system_message,
                    ),
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF060606),
                    style = TextStyle(
                        color = Color.Unspecified,
                        fontSize = 15.sp,
                        lineHeight = 20.sp
                    ),
                )
                Image(
                    painter = painterResource(
                        id = R.drawable.icon_next_arrow,
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(
                        width = 45.dp,
                        height = 22.dp
                    ),
                    contentScale = ContentScale.Crop,
                )
                Spacer(
                    Modifier.width(12.dp),
                )
            }
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 8.dp
                    )
                    .height(1.dp)
                    .background(
                        Color(0xFFE5E5E5)
                    ),
            )
            Spacer(
                Modifier.height(0.5.dp),
            )
            // The last row has no divider or spacer after it, so the Column ends flush with this
            // row's bottom edge.
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .padding(
                        horizontal = 0.5.dp
                    )
                    .background(
                        Color(
                            red = 1f,
                            green = 1f,
                            blue = 1f,
                            alpha = 1f
                        )
                    ),
                Arrangement.Start,
                Alignment.CenterVertically,
            ) {
                Spacer(
                    Modifier.width(12.dp),
                )
                Text(
                    text = stringResource(
                        id = R.string.message_stranger,
                    ),
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF060606),
                    style = TextStyle(
                        color = Color.Unspecified,
                        fontSize = 15.sp,
                        lineHeight = 20.sp
                    ),
                )
                Image(
                    painter = painterResource(
                        id = R.drawable.icon_next_arrow,
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(
                        width = 45.dp,
                        height = 22.dp
                    ),
                    contentScale = ContentScale.Crop,
                )
                Spacer(
                    Modifier.width(12.dp),
                )
            }
        }
    }
}
