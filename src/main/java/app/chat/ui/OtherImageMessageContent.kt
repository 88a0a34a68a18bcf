/*
 * Draws an image message as a 75 by 98 dp thumbnail with 4 dp rounded corners, and adds an
 * optional trade amount line below it. The image comes from the local path when one is set,
 * otherwise from the first remote url. The same choice is passed to onImageClick on tap. While the
 * message status is 0 or 1, a translucent label of the same size covers the thumbnail.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.basic.AdaptiveAsyncImage
import com.zennovo.velnolix.data.SendChatData
import com.tencent.imsdk.v2.V2TIMMessage

@Composable
fun ColumnScope.OtherImageMessageContent(
    message: V2TIMMessage,
    chatData: SendChatData?,
    onImageClick: PathCallback,
) {
    // weight(1f, false) lets the column shrink within the parent column without being forced to
    // fill the leftover space.
    Column(
        Modifier.weight(1f, false),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {


        Box(Modifier.weight(1f, false), contentAlignment = Alignment.Center) {


            val status = message.status


            // Assumes imageList has at least one entry; index 0 on an empty list throws.
            val imgUrl = message.imageElem.imageList[0].url
            val path = message.imageElem.path
            // Prefer the local file path when present, otherwise the remote url
            val url = if (!path.isNullOrEmpty()) path else imgUrl

            // Remembered so the same interaction source survives recomposition; with indication
            // null, a tap shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            AdaptiveAsyncImage(
                url,
                null,
                modifierFully = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // Recomputed with the same rule as url, so the callback always receives
                        // whatever the thumbnail is showing.
                        onImageClick(if (!path.isNullOrEmpty()) path else imgUrl)

                    },
                modifier = Modifier.size(75.dp, 98.dp)
            )


            // Any other status shows the bare image with no overlay.
            if (status == 0 || status == 1) {
                // Matches the thumbnail's size and corner radius so the 0x66 alpha black overlay
                // lines up exactly over the image inside the centred Box.
                Box(
                    Modifier
                        .size(75.dp, 98.dp)
                        .background(Color(0x66000000), RoundedCornerShape(4.dp))
                        .padding(9.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        "发送中",
                        color = Color.White,
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W600,
                            lineHeight = 16.sp
                        )
                    )
                }
            }


        }
        Spacer(Modifier.height(4.dp))
        // The trade amount line is omitted entirely when no chat data is attached.
        if (chatData != null) {
            OtherTradeAmtUI(chatData)
        }


    }
}
