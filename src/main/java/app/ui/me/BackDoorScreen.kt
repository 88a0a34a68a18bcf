/*
 * Renders a screen with a back-button app bar and a white rounded card of six rows for choosing an
 * environment. Each row reports its own EnvType through onEnvSelect. Each row shows a checked or
 * unchecked image depending on whether envIndex equals that row's fixed position, counted from 1.
 * The screen keeps no selection state of its own, so the checkmark moves only when the caller
 * recomposes it with a new envIndex after handling onEnvSelect.
 */
package app.ui.me

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R
import app.navigation.PopAction
import androidx.compose.material3.Text
import ui.basic.TopCenterAppBar

/**
 * Expression-bodied composable that returns the Column's Unit. envIndex is matched against 1 to 6
 * for rows one to six. A value outside that range, such as 0 or 7, leaves every row unchecked. A
 * single Int can match at most one row, so two rows are never checked at once.
 */
@Composable
fun BackDoorScreen(
    onConfigClick: PopAction,
    onEnvSelect: (EnvType) -> Unit,
    envIndex: Int
) = Column(
    modifier = Modifier
        .fillMaxSize()
        .navigationBarsPadding()
        .background(color = Color(0xFFFFFFFF)),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {

    // The back handler wraps the PopAction in a lambda and calls it with no arguments whenever the
    // app bar's back control fires.
    TopCenterAppBar(
        title = "配置",
        onBack = { onConfigClick() }
    )

    // Fills everything below the app bar with a grey backdrop. The white card sits on top of it,
    // separated by a 10dp gap at the top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFFF4F4F7)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(10.dp))

        // Padding is applied before background, so the white rounded shape is inset 10dp from each
        // side and the grey shows at the edges. Reversing the order would paint white under the
        // margins as well.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .background(Color(0xFFFFFFFF), RoundedCornerShape(15.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Top inset inside the card, so the heading does not touch the rounded upper edge.
            Spacer(modifier = Modifier.height(15.dp))
            Text(
                text = "环境选择：",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp),
                color = Color(0xff000000),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    lineHeight = 20.sp,
                )
            )

            // Each row gets its own interaction source, remembered by its position in this
            // composition so it survives recomposition. Because indication is null, taps show no
            // ripple or other visual feedback.
            val interactionSource1 = remember { MutableInteractionSource() }
            // Height is fixed at 48dp first. The 15dp horizontal padding then comes before
            // clickable, so only the inner width reacts to taps and the padded side strips do not.
            // This first row sends EnvType.NORMAL and is checked when envIndex is 1.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 15.dp)
                    .clickable(
                        interactionSource = interactionSource1,
                        indication = null,
                        onClick = { onEnvSelect(EnvType.NORMAL) },
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = "https://dev.example/",
                    color = Color(0xff000000),
                    style = TextStyle(
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                    )
                )

                // The weighted spacer takes all leftover width in the Row, pushing the selection
                // image flush against the right padding whatever the label length.
                Spacer(modifier = Modifier.weight(1f))

                // Chooses the drawable by comparing envIndex with this row's position. For
                // example, envIndex 1 shows the checked image here and the unchecked one in the
                // other five rows.
                Image(
                    painter = painterResource(
                        id = if (envIndex == 1) {
                            R.drawable.xuanze
                        } else {
                            R.drawable.xuanze_no
                        }
                    ),
                    contentScale = ContentScale.Crop,
                    contentDescription = null,
                    modifier = Modifier
                )


            }

            // Second row sends EnvType.DEV and shows as checked only when envIndex is 2.
            val interactionSource2 = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 15.dp)
                    .clickable(
                        interactionSource = interactionSource2,
                        indication = null,
                        onClick = { onEnvSelect(EnvType.DEV) },
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = "http://192.168.5.171:8982/",
                    color = Color(0xff000000),
                    style = TextStyle(
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                    )
                )

                Spacer(modifier = Modifier.weight(1f))

                Image(
                    painter = painterResource(
                        id = if (envIndex == 2) {
                            R.drawable.xuanze
                        } else {
                            R.drawable.xuanze_no
                        }
                    ),
                    contentScale = ContentScale.Crop,
                    contentDescription = null,
                    modifier = Modifier
                )


            }

            // Third row sends EnvType.TEST and shows as checked only when envIndex is 3.
            val interactionSource3 = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 15.dp)
                    .clickable(
                        interactionSource = interactionSource3,
                        indication = null,
                        onClick = { onEnvSelect(EnvType.TEST) },
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = "http://192.168.5.191:8982/",
                    color = Color(0xff000000),
                    style = TextStyle(
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                    )
                )

                Spacer(modifier = Modifier.weight(1f))

                Image(
                    painter = painterResource(
                        id = if (envIndex == 3) {
                            R.drawable.xuanze
                        } else {
                            R.drawable.xuanze_no
                        }
                    ),
                    contentScale = ContentScale.Crop,
                    contentDescription = null,
                    modifier = Modifier
                )


            }

            // Fourth row sends EnvType.DEV1 and shows as checked only when envIndex is 4. The
            // EnvType-to-position pairing exists only in the order these rows are written.
            val interactionSource4 = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 15.dp)
                    .clickable(
                        interactionSource = interactionSource4,
                        indication = null,
                        onClick = { onEnvSelect(EnvType.DEV1) },
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = "http://192.168.5.103:8982/",
                    color = Color(0xff000000),
                    style = TextStyle(
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                    )
                )

                Spacer(modifier = Modifier.weight(1f))

                Image(
                    painter = painterResource(
                        id = if (envIndex == 4) {
                            R.drawable.xuanze
                        } else {
                            R.drawable.xuanze_no
                        }
                    ),
                    contentScale = ContentScale.Crop,
                    contentDescription = null,
                    modifier = Modifier
                )


            }

            // Fifth row sends EnvType.TEST1 and shows as checked only when envIndex is 5. Its
            // label is a single space, so the row keeps its 48dp height but shows no readable
            // text.
            val interactionSource5 = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 15.dp)
                    .clickable(
                        interactionSource = interactionSource5,
                        indication = null,
                        onClick = { onEnvSelect(EnvType.TEST1) },
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = " ",
                    color = Color(0xff000000),
                    style = TextStyle(
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                    )
                )

                Spacer(modifier = Modifier.weight(1f))

                Image(
                    painter = painterResource(
                        id = if (envIndex == 5) {
                            R.drawable.xuanze
                        } else {
                            R.drawable.xuanze_no
                        }
                    ),
                    contentScale = ContentScale.Crop,
                    contentDescription = null,
                    modifier = Modifier
                )


            }

            // Sixth row sends EnvType.DEV2 and shows as checked only when envIndex is 6. Like the
            // fifth row, its label holds only a space.
            val interactionSource6 = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 15.dp)
                    .clickable(
                        interactionSource = interactionSource6,
                        indication = null,
                        onClick = { onEnvSelect(EnvType.DEV2) },
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = " ",
                    color = Color(0xff000000),
                    style = TextStyle(
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                    )
                )

                Spacer(modifier = Modifier.weight(1f))

                // envIndex 6 selects the checked drawable here. Because the tests run from 1 to 6,
                // any higher index leaves this row and all the others unchecked.
                Image(
                    painter = painterResource(
                        id = if (envIndex == 6) {
                            R.drawable.xuanze
                        } else {
                            R.drawable.xuanze_no
                        }
                    ),
                    contentScale = ContentScale.Crop,
                    contentDescription = null,
                    modifier = Modifier
                )

            }

        }
        // This 10dp spacer follows the card inside the grey column, adding a gap below the card's
        // bottom edge.
        Spacer(modifier = Modifier.height(10.dp))
    }

}
