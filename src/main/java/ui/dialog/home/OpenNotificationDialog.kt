/*
 * Builds the body of a dialog that asks the user to turn notifications on and shows how to do it
 * in the system settings. Its width is set from the screen width, and its content is stacked top
 * to bottom: a close control, a title, a tinted panel of sample settings rows with switch images,
 * a tips line and a confirm button. The dialog keeps no visibility state of its own. The caller
 * passes in two callbacks: close runs only from the close area, and onConfirm runs only from the
 * button. Apart from the remembered interaction sources, nothing is stored between recompositions.
 */
package ui.dialog.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.pxToDp

/**
 * Composable that draws the dialog card only and does not host it in a window. The caller decides
 * when to show it and reacts to close or onConfirm, for example by hiding it or opening settings.
 * All text comes from string resources, so the layout follows the device locale.
 */
@Composable
fun OpenNotificationDialog(close: () -> Unit, onConfirm: () -> Unit) {

    val context = LocalContext.current
    // Scales the screen width by 269/360, about 74.7 percent. For example, a 1080 px wide screen
    // gives 1080 * 269 / 360F = 807 px. The product is taken before dividing by a Float, so the
    // result can be fractional. The value is used as the card width, not a height, once it is
    // converted to dp.
    val mHeight = SystemUtils.screenWidthPx(context) * 269 / 360F

    // The outer card has a fixed width and a height that wraps its content. Children align to
    // Start by default, so each centered or end-aligned child sets its own alignment.
    Column(
        modifier = Modifier
            .width(mHeight.pxToDp())
            .wrapContentHeight()
            .background(Color(0xFFFFFFFF), shape = RoundedCornerShape(12.dp))
            // swallows clicks so they don't reach the dialog background
            .clickable(enabled = false) { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){

        // The close control is pushed to the card's trailing edge. Because the whole column is
        // clickable, including its spacers, the touch target is the icon plus 15dp above and on
        // each side and 5dp below. Setting indication to null means a tap shows no ripple.
        Column(
            modifier = Modifier
                .align(Alignment.End)
                .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                    // This is the only place close is called, so the confirm button does not
                    // dismiss the dialog by itself.
                    close()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Spacer(modifier = Modifier.height(15.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ){
                Spacer(modifier = Modifier.width(15.dp))
                Image(
                    painter = painterResource(id = R.mipmap.close_icon),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(15.dp))
            }
            Spacer(modifier = Modifier.height(5.dp))
        }

        // The title is centered on its own, since the parent column aligns children to Start.
        Text(
            text = stringResource(id = R.string.open_notification_dialog_title_text),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = Color(0xFF060606),
            style = TextStyle(
                fontSize = 17.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 24.sp,
            )
        )
        // This wrapper insets the tinted panel by 15dp from the card edges and from the title
        // above.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 15.dp),
            contentAlignment = Alignment.TopStart
        ){
            // Only the top two corners are rounded. The color's alpha byte is below FF, so the
            // panel tint lets the white card show through. This tint is also what shows through
            // the thin gaps between the white rows below.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp))
                    .background(Color(0x42727FFE)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                Spacer(modifier = Modifier.height(15.dp))
                // The 0.5dp horizontal padding is applied before the white background, so a 0.5dp
                // strip of panel tint stays visible on each side of the bar. Reordering these
                // modifiers would remove that edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(35.dp)
                        .padding(horizontal = 0.5.dp)
                        .background(Color(0xFFFFFFFF)),
                    contentAlignment = Alignment.TopStart
                ){
                    // The icon box fills the bar height and is centered in it, which keeps the
                    // small 5x10dp icon vertically centered 12dp from the start.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(start = 12.dp),
                        contentAlignment = Alignment.Center
                    ){
                        Image(
                            painter = painterResource(id = R.mipmap.open_notification_icon),
                            contentDescription = null,
                            modifier = Modifier.size(5.dp, 10.dp),
                            contentScale = ContentScale.Crop
                        )
                    }
                    // The label is centered against the whole bar, not the space after the icon,
                    // so it stays centered whatever the icon's size is.
                    Text(
                        text = stringResource(id = R.string.open_notification_dialog_application_state),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color(0xFF060606),
                        style = TextStyle(
                            fontSize = 11.sp,
                            fontWeight = FontWeight.W600,
                            lineHeight = 15.sp,
                        )
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // The weight of 1f on the text takes all width left over after the spacers and the
                // 30x15dp switch image, so the image always sits at the trailing edge. Long text
                // wraps inside the fixed 35dp height.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(35.dp)
                        .padding(horizontal = 0.5.dp)
                        .background(Color(0xFFFFFFFF)),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = stringResource(id = R.string.open_notification_dialog_switch_velnolix_message_alert_title),
                        modifier = Modifier.weight(1f),
                        color = Color(0xFF060606),
                        style = TextStyle(
                            fontSize = 11.sp,
                            lineHeight = 15.sp,
                        )
                    )
                    Image(painter = painterResource(id = R.mipmap.open_notification_setting_icon),
                        contentDescription = null,
                        modifier = Modifier.size(30.dp, 15.dp),
                        contentScale = ContentScale.Crop)
                    Spacer(modifier = Modifier.width(12.dp))
                }
                Spacer(modifier = Modifier.height(8.dp))
                // This heading for the settings steps spans the panel width minus 12dp on each
                // side, to line up with the row labels.
                Text(
                    text = stringResource(id = R.string.open_notification_dialog_settings_steps_title_text),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = Color(0xFF060606),
                    style = TextStyle(
                        fontSize = 10.sp,
                        lineHeight = 14.sp,
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                // This red, bold line sets the steps text apart from the black labels around it.
                Text(
                    text = stringResource(id = R.string.open_notification_dialog_settings_steps_content_title_text),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = Color(0xFFE52A29),
                    style = TextStyle(
                        fontSize = 10.sp,
                        fontWeight = FontWeight.W600,
                        lineHeight = 14.sp,
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
                // This is the first of three rows that share the same layout; a change to one
                // row's styling should probably be made to all three.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(35.dp)
                        .padding(horizontal = 0.5.dp)
                        .background(Color(0xFFFFFFFF)),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = stringResource(id = R.string.open_notification_dialog_settings_chat_message_title_text),
                        modifier = Modifier.weight(1f),
                        color = Color(0xFF060606),
                        style = TextStyle(
                            fontSize = 11.sp,
                            lineHeight = 15.sp,
                        )
                    )
                    Image(painter = painterResource(id = R.mipmap.open_notification_setting_icon),
                        contentDescription = null,
                        modifier = Modifier.size(30.dp, 15.dp),
                        contentScale = ContentScale.Crop)
                    Spacer(modifier = Modifier.width(12.dp))
                }
                // A 0.5dp gap between white rows lets the panel tint show through as a divider
                // line.
                Spacer(modifier = Modifier.height(0.5.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(35.dp)
                        .padding(horizontal = 0.5.dp)
                        .background(Color(0xFFFFFFFF)),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = stringResource(id = R.string.open_notification_dialog_settings_chat_call_voice_title_text),
                        modifier = Modifier.weight(1f),
                        color = Color(0xFF060606),
                        style = TextStyle(
                            fontSize = 11.sp,
                            lineHeight = 15.sp,
                        )
                    )
                    Image(painter = painterResource(id = R.mipmap.open_notification_setting_icon),
                        contentDescription = null,
                        modifier = Modifier.size(30.dp, 15.dp),
                        contentScale = ContentScale.Crop)
                    Spacer(modifier = Modifier.width(12.dp))
                }
                // This is the same 0.5dp divider, between the voice and video rows.
                Spacer(modifier = Modifier.height(0.5.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(35.dp)
                        .padding(horizontal = 0.5.dp)
                        .background(Color(0xFFFFFFFF)),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = stringResource(id = R.string.open_notification_dialog_settings_chat_call_video_title_text),
                        modifier = Modifier.weight(1f),
                        color = Color(0xFF060606),
                        style = TextStyle(
                            fontSize = 11.sp,
                            lineHeight = 15.sp,
                        )
                    )
                    Image(painter = painterResource(id = R.mipmap.open_notification_setting_icon),
                        contentDescription = null,
                        modifier = Modifier.size(30.dp, 15.dp),
                        contentScale = ContentScale.Crop)
                    Spacer(modifier = Modifier.width(12.dp))
                }
                // This bottom spacing mirrors the 15dp top spacer, so the panel has even padding
                // above and below its rows.
                Spacer(modifier = Modifier.height(15.dp))
            }
        }
        // The tips text fills the card width and centers its lines, so wrapped lines stay
        // centered.
        Text(
            text = stringResource(id = R.string.open_notification_dialog_settings_steps_tips_text),
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFF060606),
            style = TextStyle(
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
        )
        // The padding of 15dp on every side separates the button from the tips text above and from
        // the card's bottom edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp),
            contentAlignment = Alignment.TopStart
        ){
            // The modifier order matters here. The clip applies before the background, so the fill
            // gets the 12dp rounded corners. Because clickable comes after the 8dp vertical
            // padding, only the area inside that padding responds to taps.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFF727FFE))
                    .padding(vertical = 8.dp)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                    ) {
                        // Only onConfirm is invoked, and close is not called here. Any dismissal
                        // after confirming has to happen in the caller's onConfirm.
                        onConfirm()
                    },
                contentAlignment = Alignment.Center
            ){
                // This label is centered by the surrounding Box's content alignment, not by a text
                // alignment, so it stays centered whatever its width is.
                Text(text = stringResource(id = R.string.open_notification_dialog_ok_button_title_text),
                    color = Color(0xFFFFFFFF),
                    style = TextStyle(
                        fontSize = 16.sp,
                        lineHeight = 23.sp
                    ))
            }
        }
    }
}
